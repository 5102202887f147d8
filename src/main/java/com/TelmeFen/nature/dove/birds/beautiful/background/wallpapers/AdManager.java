/*
 * Holds one interstitial ad at a time in static fields, for either the AdMob or the Facebook
 * network as chosen by setAdNetwork. setAdNetwork must run before loadAd, isAdReady or showAd,
 * because those switch on adNetwork without a null check. loadAd records the owning Activity,
 * creates the ad and starts loading it, and installs listeners that show a toast on failure and
 * add one to a per-day click counter in the "sweater" preferences. isAdReady asks the loaded ad
 * object whether it is ready. showRewardActivity shows the ad at once, or after a wait screen
 * whose result comes back through onAdActivityResult, and destroyAd releases a Facebook ad.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.sql.Date;

public class AdManager
{

    /**
     * Owner passed to the latest loadAd call; showRewardActivity starts the wait screen from it,
     * so the result arrives in that activity's onActivityResult.
     */
    private static Activity activity;
    /**
     * Same object as activity, used as the Context for toasts, the click-count preferences and the
     * wait-screen intent.
     */
    private static Context appContext;
    private static InterstitialAd admobInterstitial;
    private static AdRequest adRequest;
    /**
     * Counts loadAd calls since the last reset, so isAdReady can report not ready without touching
     * ad objects that may still be null.
     */
    private static int loadCount;
    /**
     * Lowercased network name; "admob" and "facebook" select a network, and any other value makes
     * loadAd, isAdReady and showAd only print a marker.
     */
    private static String adNetwork;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;

    public AdManager()
    {
    }

    public static void setAdNetwork(String s)
    {
        // Lowercasing lets values like "AdMob" from preferences match the lowercase comparisons; a
        // null argument throws NullPointerException here.
        adNetwork = s.toLowerCase();
    }

    /**
     * With loadCount at zero, isAdReady reports false until loadAd runs again.
     */
    public static void resetLoadCount()
    {
        loadCount = 0;
    }
    
    // Ad clicks are counted per day under a date-based key
    public static long getDailyClickCount(Activity activity)
    {
        // java.sql.Date.toString gives yyyy-mm-dd, and removing the dashes leaves yyyymmdd, so
        // each calendar day gets its own counter and a new day reads 0.
        String key="mustafa" +new Date(System.currentTimeMillis()).toString().replace("-","");
        // Mode 0 is MODE_PRIVATE; the click listeners in loadAd write to this same file and key.
        SharedPreferences pref = activity.getSharedPreferences("sweater", 0);
        return pref.getLong(key, 0);
    }
    public static void loadAd(String adUnitId, Activity owner)
    {
        try
        {
            // Both fields are overwritten on every call, so later show calls use the most recent
            // owner.
            activity = owner;
            appContext =  owner;

            // Incremented before the network check, so even a load that then fails leaves
            // loadCount above zero.
            loadCount = loadCount + 1;
            byte b;
            // String-switch form: each hash case is confirmed with equals, and a failed equals
            // falls through to the next case and then to default, leaving b as 0 for admob, 1 for
            // facebook and -1 otherwise.
            switch (adNetwork.hashCode()) {
                case 92668925:
                    if (adNetwork.equals("admob")) {
                        b = 0;
                        break;
                    }
                case 497130182:
                    if (adNetwork.equals("facebook")) {
                        b = 1;
                        break;
                    }
                default:
                    b = -1;
                    break;
            }
            switch (b) {
                case 0:
                    admobInterstitial = new InterstitialAd(owner);
                    admobInterstitial.setAdUnitId(adUnitId);
                    // The built request is kept in adRequest and handed to loadAd at the end of
                    // this case, after the listener is attached so no callback is missed.
                    adRequest = new AdRequest.Builder().build();
                    admobInterstitial.setAdListener(new AdListener()
                    {

                        public void onAdClosed()
                        {
                        }

                        public void onAdLeftApplication()
                        {
                            // Leaving the app through the ad counts as a click for today, under
                            // the key getDailyClickCount reads.
                            String key = "mustafa" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences pref = appContext.getSharedPreferences("sweater", 0);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putLong(key, pref.getLong(key, 0) + 1);
                            editor.apply();
                        }

                        public void onAdFailedToLoad(int errorCode)
                        {
                            // Shows the numeric error code in a long toast; no retry is started
                            // here.
                            Toast.makeText(appContext, "napa: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        public void onAdLoaded()
                        {
                        }

                        public void onAdOpened()
                        {

                        }
                    });
                    admobInterstitial.loadAd(adRequest);
                    break;
                case 1:
                    // The Facebook ad takes the placement id in its constructor, so the same
                    // adUnitId value serves whichever network is selected.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(owner, adUnitId);
                    facebookInterstitial.setAdListener(new InterstitialAdListener()
                    {

                        public void onAdLoaded(Ad ad)
                        {
                        }

                        public void onError(Ad ad, AdError adError)
                        {
                            Toast.makeText(appContext, "napa: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Facebook reports the click itself, and this raises the same daily
                        // counter that the AdMob path raises on leaving the app.
                        public void onAdClicked(Ad ad)
                        {
                            String key = "mustafa" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences pref = appContext.getSharedPreferences("sweater", 0);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putLong(key, pref.getLong(key, 0) + 1);
                            editor.apply();
                        }

                        public void onInterstitialDisplayed(Ad ad)
                        {
                        }

                        public void onInterstitialDismissed(Ad ad)
                        {
                        }

                        public void onLoggingImpression(Ad ad)
                        {

                        }
                    });
                    facebookInterstitial.loadAd();
                    break;
                // Unknown network: no ad object is created, but loadCount was already raised, so
                // isAdReady later reaches its own switch and returns false.
                default:
                    System.out.println("renamed");
                    break;
            }
        }
        catch (Exception e)
        {
            // Any exception, including NullPointerException when setAdNetwork never ran, is
            // printed as a marker and dropped; the caller gets no signal.
            System.out.println("imtiaz");
        }
    }

    public static boolean isAdReady()
    {
        byte b;
        try
        {
            // Keeps the ad fields from being read before any load could have created them.
            if (loadCount == 0)
            {
                return false;
            }
            else
            {
                switch (adNetwork.hashCode()) {
                    case 92668925:
                        if (adNetwork.equals("admob")) {
                            b = 0;
                            break;
                        }
                    case 497130182:
                        if (adNetwork.equals("facebook")) {
                            b = 1;
                            break;
                        }
                    default:
                        b = -1;
                        break;
                }
                switch (b) {
                    case 0:
                        // True once the SDK has finished loading; a load still running or one that
                        // failed gives false.
                        return admobInterstitial.isLoaded();
                    case 1:
                        return facebookInterstitial.isAdLoaded();
                }
                // Reached only when b is -1, an unrecognised network.
                System.out.println("renamed");

                return false;
            }
        }
        catch (Exception e)
        {
            // A null ad object or null adNetwork throws inside the try, and the method then falls
            // through to return false.
            System.out.println("imtiaz");
        }
        return false;
    }

    /**
     * A nonzero wait first starts the wait screen for that many milliseconds with request code
     * 789, and the ad is shown from onAdActivityResult when it returns. A zero wait shows the ad at
     * once.
     */
    public static void showRewardActivity(long waitMillis)
    {

        try
        {
            if (waitMillis != 0)
            {
                // The delay travels in the "attendant" extra of the intent for summaries.
                Intent intent = new Intent(appContext, summaries.class);
                intent.putExtra("attendant", waitMillis);
                activity.startActivityForResult(intent, 789);
            }
            else
            {
                showAd();
            }
        }
        catch (Exception e)
        {
            // A null activity or appContext, when loadAd has not run, is caught here and printed.
            System.out.println("imtiaz occurred");
        }
    }

    public static void destroyAd()
    {
        byte b;
        // This guard lets onDestroy call destroyAd even when no network was ever set.
        if (adNetwork != null)
        {
            switch (adNetwork.hashCode()) {
                case 92668925:
                    if (adNetwork.equals("admob")) {
                        b = 0;
                        break;
                    }
                case 497130182:
                    if (adNetwork.equals("facebook")) {
                        b = 1;
                        break;
                    }
                default:
                    b = -1;
                    break;
            }
            switch (b) {
                // The admob case releases nothing here; only the Facebook ad object gets a destroy
                // call.
                case 0:
                    break;
                case 1:
                    // Null when facebook was selected but no loadAd created the ad.
                    if (facebookInterstitial != null)
                    {
                        facebookInterstitial.destroy();
                    }
                    break;
                default:
                    System.out.println("gage");
                    break;
            }
        }
    }

    /**
     * Only request code 789 with RESULT_OK shows the ad. Any other result drops it.
     */
    static void onAdActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 789 && resultCode == Activity.RESULT_OK)
        {

            showAd();
        }
    }

    /**
     * Shows the ad object matching adNetwork without checking that it loaded, so callers test
     * isAdReady first. There is no try block: a null adNetwork throws to the caller, which
     * showRewardActivity catches and onAdActivityResult does not.
     */
    static void showAd()
    {
        byte b;
        switch (adNetwork.hashCode()) {
            case 92668925:
                if (adNetwork.equals("admob")) {
                    b = 0;
                    break;
                }
            case 497130182:
                if (adNetwork.equals("facebook")) {
                    b = 1;
                    break;
                }
            default:
                b = -1;
                break;
        }
        switch (b) {
            case 0:
                // Null when no admob load has happened, and then nothing is shown.
                if (admobInterstitial != null)
                {
                    admobInterstitial.show();
                }
                break;
            case 1:
                if (facebookInterstitial != null)
                {
                    facebookInterstitial.show();
                }
                break;
            default:
                System.out.println("renamed");
                break;
        }
    }
}
