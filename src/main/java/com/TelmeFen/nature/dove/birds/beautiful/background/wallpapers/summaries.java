/*
 * Shows a full-screen placeholder with a centred waiting message for a number of milliseconds read
 * from the launching intent. When that time is up, it finishes with RESULT_OK and a result extra
 * for the caller. onCreate reads the delay, builds the layout in code and starts a CountDownTimer
 * whose onFinish sets the result. onDestroy cancels the timer so it cannot fire after the screen
 * is gone.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class summaries extends Activity {

	long duration = 0;
	Bundle extras;
	CountDownTimer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		extras = getIntent().getExtras();
        // With no extras the delay is 0. If extras exist but lack the "attendant" key, getLong
        // also returns 0, and the timer then finishes almost at once. An extra of 3000 gives about
        // a three-second wait.
        if (extras == null) {
        	duration = 0;
        }
        else
        {
        	duration = extras.getLong("attendant");
        }
		
		//remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title-bar request above runs before setContentView because requesting a window
        // feature after content is set throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        
        //create a relativeLayout
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(rlp);
        
        //create a textView
        TextView tv = new TextView(this);
        tv.setText("Please wait, ad is loading...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); 
        rl.addView(tv,rlp1);
        
        setContentView(rl);
        
        
        // Total time and tick interval are both duration, so the empty onTick runs at most once.
        // With duration 3000, onFinish runs after about 3000 ms.
        timer = new CountDownTimer(duration, duration) {
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				
					Intent intent = new Intent();
				    intent.putExtra("result", "");
				    // The caller gets RESULT_OK only when the timer finishes; leaving early with
				    // Back gives the default canceled result.
				    setResult(Activity.RESULT_OK, intent);
				    finish();
			}
		};
		
		timer.start();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling first keeps a pending onFinish from calling setResult and finish on a
		// destroyed Activity.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
