/*
 * Shows a screen of eight labelled images; a click on each opens the store page of a package whose
 * name comes from a string resource. An options menu item shares a web link to this app's own
 * store page. onCreate sets each label's text and wires each image's click to the static
 * openPlayStore method. openPlayStore prefers the installed Play Store app and otherwise opens the
 * same page by web link. The exits method closes the screen.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class playoffs extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
			super.onCreate(savedInstanceState); 
			setContentView(R.layout.carrying);
			preferences = getSharedPreferences("elaborate",MODE_PRIVATE);
	
			
	        // Each of the eight blocks below pairs a label with an image. The label takes its text
	        // from one string resource. The image's click passes another string resource, read as
	        // a package name, to openPlayStore.
	        TextView hbb = (TextView) findViewById(R.id.sawyer);
	        hbb.setText(R.string.equipped);
	        
	        ImageView img = (ImageView) findViewById(R.id.racism);
	       	img.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					// playoffs.this is needed here because a bare this would be the anonymous
					// listener, not a Context.
					openPlayStore(playoffs.this, getString(R.string.templates));
				}
			});
		   
	        TextView hbStories = (TextView) findViewById(R.id.vibhu);
	        hbStories.setText(R.string.environ);
	        
	        ImageView img2 = (ImageView) findViewById(R.id.establish);
	       	img2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.lowest));
				}
			});
	       	
	        TextView hbTamilStories = (TextView) findViewById(R.id.rohitasva);
	        hbTamilStories.setText(R.string.index);
	        
	        ImageView img3 = (ImageView) findViewById(R.id.methodist);
	       	img3.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.rutland));
				}
			});
	       	
	       	
	        TextView hbMobileGames = (TextView) findViewById(R.id.shaunak);
	        hbMobileGames.setText(R.string.ainesh);
	        
	         
	        ImageView img4 = (ImageView) findViewById(R.id.parker);
	       	img4.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.scuba));
				}
			});
	       	
	        TextView remoteIface = (TextView) findViewById(R.id.xavier);
	        remoteIface.setText(R.string.iriver);
	               
	         
	        ImageView img5 = (ImageView) findViewById(R.id.tracker);
	       	img5.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.velocity));
				}
			});
	        	       	
	        TextView private_openme = (TextView) findViewById(R.id.punish);
	        private_openme.setText(R.string.atma);
	               
	         
	        ImageView img6 = (ImageView) findViewById(R.id.affected);
	       	img6.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.painful));
				}
			});
	        	       	
	        TextView WineTasting = (TextView) findViewById(R.id.medicinal);
	        WineTasting.setText(R.string.looking);
	               
	         
	        ImageView img7 = (ImageView) findViewById(R.id.faux);
	       	img7.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.jaigath));
				}
			});
	        	       	
	        TextView teluguBible = (TextView) findViewById(R.id.total);
	        teluguBible.setText(R.string.implicit);
	               
	         
	        ImageView img8 = (ImageView) findViewById(R.id.recorded);
	       	img8.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					openPlayStore(playoffs.this, getString(R.string.mahipal));
				}
			});
			
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLL);
	  	    mainLayout.setBackgroundColor(Color.rgb(0,0,0));
			// Decodes the drawable resource into a bitmap and wraps it so it can serve as the
			// whole layout's background.
			BitmapDrawable bg = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.mayer));
			mainLayout.setBackgroundDrawable(bg);
		}
	
	/**
	 * Closes this screen and returns to whatever started it; the View argument is not used. A
	 * public method taking one View is the form that a layout's onClick attribute calls.
	 */
	public void exits(View view)
	{
		finish();
	}
	
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflates the menu resource into the given menu and lets the superclass decide the return
		// value, which for a plain Activity lets the menu show.
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the share item is handled here, returning true to mark it consumed; any other id is
	    // passed on to the superclass.
	    switch (item.getItemId()) {
	        case R.id.action_share:
	        	Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_SEND);
				// The shared text is a web link built from this app's own package name, so it
				// points to this app's store page rather than to any of the eight pages linked
				// above.
				intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
				intent.setType("text/plain");
				startActivity(intent);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Opens the app's page in the Play Store app, or on the web if the Play Store is not installed
	public static void openPlayStore(Context context, String packageName) {
	    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

	    PackageManager manager = context.getPackageManager();
	    List<ResolveInfo> infos = manager.queryIntentActivities(appStoreIntent, 0);

	    boolean didIt = false;

	    for (ResolveInfo info : infos) {
	        // Only an activity from the com.android.vending package is accepted, so any other app
	        // that also handles market links is skipped; the loop stops at the first match.
	        if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
	            ActivityInfo activity = info.activityInfo; 
	            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	            // NEW_TASK lets this start from a Context that is not an Activity. The other two
	            // flags reuse an existing store task and remove activities stacked above the
	            // target.
	            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            // Setting the component makes the intent explicit, so it goes straight to that
	            // store activity with no chooser.
	            appStoreIntent.setComponent(name);
	            context.startActivity(appStoreIntent);

	            didIt = true;
	            break;
	        }
	    }

	    // Reached when no matching activity was found. The https form of the same page then goes
	    // to whatever app handles web links, and startActivity throws ActivityNotFoundException if
	    // no app does.
	    if (!didIt) {
	        context.startActivity(new Intent(Intent.ACTION_VIEW,
	                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	    }
	}
}
