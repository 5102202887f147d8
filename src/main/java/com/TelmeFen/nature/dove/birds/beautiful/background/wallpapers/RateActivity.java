/*
 * Shows a rate-or-reward screen whose buttons and image depend on counters kept in the preferences
 * file named by R.string.getting. onCreate copies those counters into fields and a PrefsData,
 * picks a two-button or single centered button layout, and, when conditions allow, configures
 * AdManager and starts loading an interstitial. The primary button opens the store listing, the
 * developer page or another screen. The secondary button shows the loaded ad through AdManager,
 * possibly after a wait screen whose result onActivityResult passes back. Paths raise counters in
 * preferences, and onResume closes the screen once the user comes back.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Iterator;

public class RateActivity extends Activity
{
    public Activity hostActivity;
    PrefsData data;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitial;

    Button primaryButton;
    Button secondaryButton;

    /**
     * Copied once from preferences in onCreate; the listeners raise some of these copies along
     * with the stored values, so later checks in the same screen see the change.
     */
    long browseAds;
    long reward;
    long note;
    long adReward;
    long sets;
    long downloads;
    long totalSets;
    long totalDownloads;
    long unused;
    long rating;
    long singleButtonCount;
    String label;
    String notes;
    /**
     * Number of onResume calls since onCreate; the first comes right after creation.
     */
    long resume;

    /**
     * Stays zero until RewardListener parses it, which is how onResume tells whether a wait screen
     * is part of the flow.
     */
    long waitMillis;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        resume= 0;
        data = new PrefsData();
        // Absent keys give 0 or null; adUnitId, action and promoType are later used with equals or
        // toLowerCase, so those must be present or a NullPointerException follows.
        prefs = getSharedPreferences(getString(R.string.getting), 0);
        data.setAdNetwork(prefs.getString("preceded", null));
        data.setAdUnitId(prefs.getString("rihanna", null));
        data.setLaunchCount(prefs.getLong("sheldon", 0));
        data.setRatedCount(prefs.getLong("patty", 0));
        data.setYouthCount(prefs.getLong("brennan", 0));
        long value = prefs.getLong("presario", 0);
        data.setThreshold(value);
        long value2 = prefs.getLong("drive", 0);
        data.setShowThreshold(value2);
        String value3 = prefs.getString("waahid", null);
        data.setAction(value3);
        String value4 = prefs.getString("tanya", null);
        data.setPromoType(value4);
        String value5 = prefs.getString("plots", null);
        data.setDeveloperId(value5);
        browseAds = prefs.getLong("arnav", 0);
        reward = prefs.getLong("sutejas", 0);
        note = prefs.getLong("vishesh", 0);
        adReward = prefs.getLong("dattatreya", 0);
        sets = prefs.getLong("imperative", 0);
        downloads = prefs.getLong("belong", 0);
        totalSets = prefs.getLong("basque", 0);
        totalDownloads = prefs.getLong("stan", 0);
        unused = prefs.getLong("myrtle", 0);
        rating = prefs.getLong("bins", 0);
        singleButtonCount = prefs.getLong("mania", 0);
        setContentView(R.layout.nominate);
        primaryButton = (Button) findViewById(R.id.satyasheel);
        secondaryButton = (Button) findViewById(R.id.apparajito);
        primaryButton.setOnClickListener((View.OnClickListener) new RateListener());
        secondaryButton.setOnClickListener((View.OnClickListener) new RewardListener());
        ImageView img_rate = (ImageView) findViewById(R.id.rate_5star_img);

        Button close = (Button) findViewById(R.id.routers);

        // The close button starts hidden and appears only with the single-button layout.
        close.setVisibility(View.GONE);
        close.setOnClickListener((View.OnClickListener) new CloseListener());

        // After a reward, a rating or three single-button showings, only the alternate image is
        // set and both buttons stay.
        if (browseAds + reward != 0 || rating >= 1 || singleButtonCount >= 3)
        {
            img_rate.setImageResource(R.drawable.kathith);
        }
        else
        {
            img_rate.setImageResource(R.drawable.acetate);
            // && binds before ||, so this reads (rated count 0 or empty unit id) and sets above
            // the show threshold and action RATE, or more than 10 total sets plus downloads with
            // more than 1 current. Example: totalSets 8, totalDownloads 4, sets 1, downloads 1
            // gives 12 > 10 and 2 > 1, so the single-button layout is used.
            if ((data.getRatedCount() == 0 || data.getAdUnitId().equals("")) && sets > data.getShowThreshold() && data.getAction().equals("RATE") || totalSets + totalDownloads > 10 && sets + downloads > 1)
            {
                ((Button) findViewById(R.id.apparajito)).setVisibility(View.GONE);
                Button button = (Button) findViewById(R.id.satyasheel);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // Passing 0 removes the ALIGN_PARENT_RIGHT rule, and centering then moves the
                // remaining rate button to the middle once the reward button is hidden.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams(layoutParams);
                close.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // Counts showings of this layout; at 3 the check above no longer reaches this
                // branch.
                editor.putLong("mania", prefs.getLong("mania", 0) + 1);
                editor.apply();
                // Raising the local copy lets the ad-loading check below count this showing as a
                // reason to load an ad.
                singleButtonCount++;
            }
        }
        ((TextView) findViewById(R.id.upside)).setText(prefs.getString("employees", null));
        // Loads only with a non-empty unit id and a nonzero threshold, and then if action AD
        // applies with a zero rating count and sets above the show threshold, or the rating count
        // is positive, or the single-button layout has been shown. setAdNetwork comes first
        // because loadAd switches on the network name.
        if (!data.getAdUnitId().equals("") && data.getThreshold() != 0 && (data.getRatedCount() == 0 && sets > data.getShowThreshold() && data.getAction().equals("AD") || data.getRatedCount() > 0 || singleButtonCount > 0))
        {
            AdManager.setAdNetwork(data.getAdNetwork());
            AdManager.loadAd(data.getAdUnitId(), this);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases a Facebook ad, if one exists, before the activity goes away.
        AdManager.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resume = resume + 1;
        // A zero wait means only one trip away, to the store or the ad, so the second resume
        // closes the screen. A nonzero wait adds the wait screen started for result before the
        // ad, so the screen closes on the third resume.
        if (waitMillis == 0)
        {
            if (resume > 1)
            {
                finish();
            }
        }

        else if (resume > 2)
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result goes to AdManager, which shows the ad only for its own request code with
        // RESULT_OK.
        AdManager.onAdActivityResult(requestCode, resultCode, data);
    }

    public static void openStore(Context context, String packageName)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
        PackageManager packageManager = context.getPackageManager();
        boolean openedStore = false;
        Iterator<ResolveInfo> it = packageManager.queryIntentActivities(intent, 0).iterator();
        while (true)
        {
            if (!it.hasNext())
            {
                break;
            }
            ResolveInfo next = it.next();
            if (next.activityInfo.applicationInfo.packageName.equals("com.android.vending"))
            {
                ActivityInfo activityInfo = next.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                openedStore = true;
                break;
            }
        }
        if (!openedStore)
        {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    class RateListener implements View.OnClickListener
    {
        RateListener()
        {
        }

        @Override
        public void onClick(View view)
        {
            // Same test that chose the rate image in onCreate: no reward or browse count, no
            // rating yet, and fewer than 3 single-button showings.
            if (browseAds + reward == 0 && rating < 1 && singleButtonCount < 3)
            {
                try
                {
                    openStore(RateActivity.this, RateActivity.this.getPackageName());
                    editor = prefs.edit();
                    // Written after openStore returns, so a store launch that throws leaves the
                    // rating count unchanged.
                    editor.putLong("bins", prefs.getLong("bins", 0) + 1);
                    editor.apply();
                    rating++;
                }
                catch (ActivityNotFoundException activityNotFoundException)
                {
                    finish();
                }
            }
            else if ((sets + downloads) % 2 == 0 && data.getPromoType().toLowerCase().equals("both") || data.getPromoType().toLowerCase().equals("publisher"))
            {
                // Reached when promoType is "publisher", or "both" with an even sets plus
                // downloads; e.g. "both" with 3 sets and 1 download gives 4, even, so the
                // developer page opens. The id comes straight from the "plots" preference.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("plots", null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException activityNotFoundException2)
                {
                    finish();
                }
            }
            else
            {
                // An odd sum with "both", or any other promo type, leads to the playoffs screen.
                startActivity(new Intent(RateActivity.this, playoffs.class));
            }
            // Every branch ends here, so the screen closes after the click even when another app
            // was opened.
            finish();
        }
    }

    class RewardListener implements View.OnClickListener
    {
        RewardListener()
        {
        }

        @Override
        public void onClick(View view)
        {
            // Needs the stored reward count below the "presario" limit, the same ad-eligibility
            // clause as onCreate's loading check, fewer than 5 ad clicks today and no rating
            // recorded. Example: limit 3 with 2 earlier rewards gives 3 > 2, so one more reward is
            // allowed; at 3 rewards the screen just closes.
            if (prefs.getLong("presario", 0) > prefs.getLong("sutejas", 0) && (data.getRatedCount() == 0 && sets > data.getShowThreshold() && data.getAction().equals("AD") || prefs.getLong("patty", 0) > 0 || singleButtonCount > 0) && AdManager.getDailyClickCount(RateActivity.this) < 5 && prefs.getLong("bins", 0) < 1)
            {
                // Also requires a loaded ad, so the counters below rise only when the ad is about
                // to be shown.
                if (!AdManager.isAdReady() || AdManager.getDailyClickCount(RateActivity.this) >= 5)
                {
                    finish();
                    return;
                }
                editor = prefs.edit();
                editor.putLong("sutejas", prefs.getLong("sutejas", 0) + 1);
                editor.putLong("dattatreya", prefs.getLong("dattatreya", 0) + 1);
                editor.apply();
                reward++;
                adReward++;
                // The second comma-separated field is the wait in milliseconds. A value of 0 shows
                // the ad directly.
                String[] waits = prefs.getString("gale", "").split(",");
                // The preference must hold at least two comma-separated fields, e.g. "x,3000"
                // gives 3000; a missing preference splits into one empty field, and index 1 then
                // throws.
                waitMillis = Long.parseLong(waits[1]);
                AdManager.showRewardActivity(waitMillis);
                // Returning without finish keeps this screen on the stack while the ad or wait
                // screen is in front; onResume closes it when the user returns.
                return;
            }
            finish();
        }
    }

    class CloseListener implements View.OnClickListener
    {
        CloseListener()
        {
        }

        @Override
        public void onClick(View view)
        {
            finish();
        }
    }
}
