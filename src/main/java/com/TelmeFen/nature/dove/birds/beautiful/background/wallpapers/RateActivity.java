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

/**
 * Rating prompt whose buttons open the store or show an ad. Counters persisted in shared
 * preferences decide which buttons appear and whether an ad is preloaded.
 */
public class RateActivity extends Activity
{
    public Activity hostActivity;
    PrefsData data;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitial;

    Button primaryButton;
    Button secondaryButton;

    long install;
    long reward;
    long note;
    long adReward;
    long show;
    long purchase;
    long request;
    long spatial;
    long unused;
    long rating;
    long ad;
    String label;
    String notes;
    long resume;

    long targetId;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The first onResume after creation brings this to 1. onResume finishes the screen on a
        // later resume.
        resume= 0;
        data = new PrefsData();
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
        install = prefs.getLong("arnav", 0);
        reward = prefs.getLong("sutejas", 0);
        note = prefs.getLong("vishesh", 0);
        adReward = prefs.getLong("dattatreya", 0);
        show = prefs.getLong("imperative", 0);
        purchase = prefs.getLong("belong", 0);
        request = prefs.getLong("basque", 0);
        spatial = prefs.getLong("stan", 0);
        unused = prefs.getLong("myrtle", 0);
        rating = prefs.getLong("bins", 0);
        ad = prefs.getLong("mania", 0);
        setContentView(R.layout.nominate);
        primaryButton = (Button) findViewById(R.id.satyasheel);
        secondaryButton = (Button) findViewById(R.id.apparajito);
        primaryButton.setOnClickListener((View.OnClickListener) new RateListener());
        secondaryButton.setOnClickListener((View.OnClickListener) new RewardListener());
        ImageView img_rate = (ImageView) findViewById(R.id.rate_5star_img);

        Button close = (Button) findViewById(R.id.routers);

        close.setVisibility(View.GONE);
        close.setOnClickListener((View.OnClickListener) new CloseListener());

        // The rate image changes once the user has been rewarded, has rated, or this branch has
        // run three times. RateListener's store branch uses the exact negation of this test.
        if (install + reward != 0 || rating >= 1 || ad >= 3)
        {
            img_rate.setImageResource(R.drawable.kathith);
        }
        else
        {
            img_rate.setImageResource(R.drawable.acetate);
            // && binds tighter than ||, so either whole conjunction alone selects the
            // single-button layout with a close button.
            if ((data.getRatedCount() == 0 || data.getAdUnitId().equals("")) && show > data.getShowThreshold() && data.getAction().equals("RATE") || request + spatial > 10 && show + purchase > 1)
            {
                ((Button) findViewById(R.id.apparajito)).setVisibility(View.GONE);
                Button button = (Button) findViewById(R.id.satyasheel);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // Re-anchors the primary button once it is the only one left.
                layoutParams.addRule(11, 0);
                layoutParams.addRule(13, -1);
                button.setLayoutParams(layoutParams);
                close.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                editor.putLong("mania", prefs.getLong("mania", 0) + 1);
                editor.apply();
                // The local copy is bumped as well, so the ad check below sees this run's
                // increment.
                ad++;
            }
        }
        ((TextView) findViewById(R.id.upside)).setText(prefs.getString("employees", null));
        // Preloads the ad here so it can be ready by the time the reward button is clicked.
        // Nothing loads when the unit id is empty or the threshold is zero.
        if (!data.getAdUnitId().equals("") && data.getThreshold() != 0 && (data.getRatedCount() == 0 && show > data.getShowThreshold() && data.getAction().equals("AD") || data.getRatedCount() > 0 || ad > 0))
        {
            AdManager.setAdNetwork(data.getAdNetwork());
            AdManager.loadAd(data.getAdUnitId(), this);
        }
    }

    @Override
    protected void onDestroy()
    {
        AdManager.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resume = resume + 1;
        // A zero targetId means only one trip away, to the store or the ad, so the second resume
        // closes the screen. A nonzero id adds the activity started for result before the ad, so
        // the screen closes on the third resume.
        if (targetId == 0)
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
    protected void onActivityResult(int rewardCount, int adCount, Intent data)
    {
        AdManager.onAdActivityResult(rewardCount, adCount, data);
    }

    /**
     * Prefers the Play Store app among the activities that handle the market URI. If none matches,
     * the web URL is opened instead. If nothing handles that either, ActivityNotFoundException
     * reaches the caller.
     */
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
                intent.addFlags(268435456);
                intent.addFlags(2097152);
                intent.addFlags(67108864);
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
            // The store is opened only while the image test in onCreate still picks the unrated
            // state.
            if (install + reward == 0 && rating < 1 && ad < 3)
            {
                try
                {
                    openStore(RateActivity.this, RateActivity.this.getPackageName());
                    editor = prefs.edit();
                    editor.putLong("bins", prefs.getLong("bins", 0) + 1);
                    editor.apply();
                    // Counted only after openStore returns. A thrown ActivityNotFoundException
                    // skips the count.
                    rating++;
                }
                catch (ActivityNotFoundException activityNotFoundException)
                {
                    finish();
                }
            }
            else if ((show + purchase) % 2 == 0 && data.getPromoType().toLowerCase().equals("both") || data.getPromoType().toLowerCase().equals("publisher"))
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("plots", null)));
                intent.addFlags(1208483840);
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
                startActivity(new Intent(RateActivity.this, playoffs.class));
            }
            // Runs on every path, including after a catch has already called finish.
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
            // The reward is offered only while "presario" exceeds the rewards given so far, the
            // user has made fewer than 5 ad clicks today, and no store visit has been counted.
            if (prefs.getLong("presario", 0) > prefs.getLong("sutejas", 0) && (data.getRatedCount() == 0 && show > data.getShowThreshold() && data.getAction().equals("AD") || prefs.getLong("patty", 0) > 0 || ad > 0) && AdManager.getDailyClickCount(RateActivity.this) < 5 && prefs.getLong("bins", 0) < 1)
            {
                if (!AdManager.isAdReady() || AdManager.getDailyClickCount(RateActivity.this) >= 5)
                {
                    finish();
                    return;
                }
                // The counters are written before the ad shows, so a failed display still uses up
                // one reward.
                editor = prefs.edit();
                editor.putLong("sutejas", prefs.getLong("sutejas", 0) + 1);
                editor.putLong("dattatreya", prefs.getLong("dattatreya", 0) + 1);
                editor.apply();
                reward++;
                adReward++;
                // The second comma-separated field is the target id. A value of 0 shows the ad
                // directly.
                String[] rate = prefs.getString("gale", "").split(",");
                targetId = Long.parseLong(rate[1]);
                AdManager.showRewardActivity(targetId);
                // Returns without finishing, because onResume closes the screen after the ad round
                // trip.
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
