/*
 * Checks AdManager's static ad state through its public calls. Each test clears the shared
 * settings node, starts the app so that an ad loads for the network set there, and watches
 * isAdReady. A show goes through the wait screen summaries, started for result with code 789, and
 * only its OK result uses the ad up. Failures come from an empty unit id, and clicks from calling
 * the admob ad's stored listener.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Interstitial ads: the network named in the settings, the wait screen, failures and the click cap. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void emptyRemoteNode() {
        FirebaseDatabase.getInstance().getReference(PeekTest.NODE).setValue(null);
    }

    /**
     * Writes a whole settings record, not only the network, because the next start reads the node
     * as one PrefsData; with these values that start loads an ad.
     */
    static void remoteNetwork(String network) {
        PrefsData settings = new PrefsData();
        settings.adNetwork = network;
        settings.adUnitId = "unit";
        settings.launchCount = 100;
        settings.ratedCount = 2;
        settings.spareText = "2000,0";
        FirebaseDatabase.getInstance().getReference(PeekTest.NODE).setValue(settings);
    }

    @Test
    public void eachNetworkLoadsAnAdAndShowsItThroughTheWaitScreen() throws Exception {
        for (String network : new String[]{"admob", "facebook"}) {
            remoteNetwork(network);
            Activity activity = StartApp.start();
            assertTrue(network, AdManager.isAdReady());

            AdManager.showRewardActivity(1500);
            // showRewardActivity does not show the ad itself; it starts the wait screen for
            // result, and that request is captured here.
            ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(789, wait.requestCode);
            // Robolectric records started activities but does not launch them, so the wait screen
            // is built from the app's intent.
            Activity waitScreen = Robolectric.buildActivity(summaries.class, wait.intent).setup().get();
            // Advancing the main looper by the 1500 ms passed above lets the wait screen's delayed
            // finish run and set its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            shadowOf(activity).receiveResult(wait.intent, shadowOf(waitScreen).getResultCode(),
                    shadowOf(waitScreen).getResultIntent());
            assertFalse(network, AdManager.isAdReady());
        }
    }

    @Test
    public void networkNameIgnoresCaseAndAnUnknownNameLoadsNothing() throws Exception {
        Activity activity = StartApp.start();
        AdManager.setAdNetwork("FaceBook");
        AdManager.loadAd("unit", activity);
        assertTrue(AdManager.isAdReady());
        // A wait of 0 shows the ad without the wait-screen round trip that the first test needed,
        // so it is used up at once.
        AdManager.showRewardActivity(0);
        assertFalse(AdManager.isAdReady());

        AdManager.setAdNetwork("other");
        // The facebook ad was already used above, so false here comes from the unknown name
        // loading nothing.
        AdManager.loadAd("unit", activity);
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void onlyTheWaitScreensOkResultShowsTheAd() throws Exception {
        StartApp.start();
        AdManager.onAdActivityResult(789, Activity.RESULT_CANCELED, null);
        AdManager.onAdActivityResult(790, Activity.RESULT_OK, null);
        assertTrue(AdManager.isAdReady());
        AdManager.onAdActivityResult(789, Activity.RESULT_OK, null);
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void anEmptyAdUnitIdFailsWithAToast() throws Exception {
        Activity activity = StartApp.start();
        AdManager.setAdNetwork("admob");
        AdManager.loadAd("", activity);
        // The admob failure passes AdRequest.ERROR_CODE_INVALID_REQUEST, which is 1, so the toast
        // is the prefix plus that code; the facebook failure carries a message, so only the prefix
        // is checked.
        assertEquals("napa: 1", ShadowToast.getTextOfLatestToast());
        AdManager.setAdNetwork("facebook");
        AdManager.loadAd("", activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("napa: "));
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void fiveClicksADayStopFurtherAds() throws Exception {
        Activity activity = StartApp.start();
        // Reads AdManager's private admob ad to reach the listener it registered; calling
        // onAdLeftApplication acts as the user clicking the ad.
        InterstitialAd ad = ReflectionHelpers.getStaticField(AdManager.class, "admobInterstitial");
        for (int click = 1; click <= 5; click++) {
            ad.getAdListener().onAdLeftApplication();
            assertEquals(click, AdManager.getDailyClickCount(activity));
        }
        StartApp.start();
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void closingTheScreenDestroysTheAd() throws Exception {
        ActivityController<peek> screen = Robolectric.buildActivity(peek.class).setup();
        AdManager.setAdNetwork("facebook");
        AdManager.loadAd("unit", screen.get());
        assertTrue(AdManager.isAdReady());
        screen.pause().stop().destroy();
        assertFalse(AdManager.isAdReady());
    }
}
