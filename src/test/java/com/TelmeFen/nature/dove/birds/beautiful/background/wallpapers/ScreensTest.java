/*
 * Reaches each screen that the launcher opens by the app's own route and checks where its buttons
 * lead. rateScreen sets a wallpaper, raises any named counters, then builds RateActivity from the
 * recorded intent, so its onCreate sees those counters. Preferences last through a test, so a
 * second rateScreen call inherits the first one's clicks. installStoreApp makes the market intent
 * resolve, which decides between the store app and the web page.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** The screens that the launcher screen opens: rate, More apps and the wait screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void emptyRemoteNode() {
        FirebaseDatabase.getInstance().getReference(PeekTest.NODE).setValue(null);
    }

    /** Starts the app, sets a wallpaper, and opens the rate screen with the intent that the app built. */
    static ActivityController<RateActivity> rateScreen(String... counters) throws Exception {
        Activity start = StartApp.start();
        // Setting the wallpaper makes the app start the rate screen, whose intent is taken below.
        start.findViewById(R.id.breast).performClick();
        // Each name adds 1 to that key, so a name given n times adds n; this happens after the
        // set, on top of whatever the set recorded.
        for (String counter : counters) {
            PeekTest.prefs().edit().putLong(counter, PeekTest.prefs().getLong(counter, 0) + 1).apply();
        }
        return Robolectric.buildActivity(RateActivity.class, shadowOf(start).getNextStartedActivity()).setup();
    }

    static void installStoreApp() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // The shadow package manager matches this exact action and data, so the app's market
        // intent resolves only if it is built the same way.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
    }

    static int imageOf(Activity screen) {
        // Tells images apart by the resource id their drawable was created from, not by pixels.
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateOpensThisAppsPageInTheStoreApp() throws Exception {
        installStoreApp();
        RateActivity screen = rateScreen().get();
        assertEquals(R.drawable.acetate, imageOf(screen));
        screen.findViewById(R.id.satyasheel).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        // "bins" becomes 1, the rated state that later rate screens and peek's browse ads read.
        assertEquals(1, PeekTest.prefs().getLong("bins", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateLeadsToTheWebStoreThenDeveloperPageOrMoreApps() throws Exception {
        RateActivity screen = rateScreen().get();
        screen.findViewById(R.id.satyasheel).performClick();
        // Without a store app the same click falls back to the web details page.
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());

        // Rated: one set so far ("imperative" 1) sends to More apps, a second to the developer page.
        screen = rateScreen().get();
        // The first click left the app rated, so this screen shows the other image and its button
        // leads elsewhere.
        assertEquals(R.drawable.kathith, imageOf(screen));
        screen.findViewById(R.id.satyasheel).performClick();
        assertEquals(playoffs.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen = rateScreen("imperative").get();
        screen.findViewById(R.id.satyasheel).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardShowsAnAdCountsItAndTheScreenClosesOnReturn() throws Exception {
        ActivityController<RateActivity> controller = rateScreen();
        assertTrue(AdManager.isAdReady());
        controller.get().findViewById(R.id.apparajito).performClick();
        // The ad is shown straight from the button, with no wait screen, and "sutejas" counts it.
        assertFalse(AdManager.isAdReady());
        assertEquals(1, PeekTest.prefs().getLong("sutejas", 0));
        assertFalse(controller.get().isFinishing());
        // Pausing and resuming acts as leaving for the ad and coming back; the screen finishes
        // only on that return.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void manySetsAndDownloadsLeaveOnlyRateAndClose() throws Exception {
        String[] counters = new String[12];
        // One "imperative" raise and eleven "basque" raises, on top of the set itself.
        Arrays.fill(counters, "basque");
        counters[0] = "imperative";
        RateActivity screen = rateScreen(counters).get();
        // At these counts only rate and close remain, and "mania" reaches 1 along with that state.
        assertEquals(View.GONE, screen.findViewById(R.id.apparajito).getVisibility());
        View close = screen.findViewById(R.id.routers);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(1, PeekTest.prefs().getLong("mania", 0));
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreAppsOpensStorePagesSharesTheAppAndExits() throws Exception {
        // A rated app sends the rate button to More apps, so the intent below opens playoffs.
        RateActivity rate = rateScreen("bins").get();
        rate.findViewById(R.id.satyasheel).performClick();
        playoffs screen = Robolectric.buildActivity(playoffs.class, shadowOf(rate).getNextStartedActivity()).setup().get();

        assertEquals("Forest Birds", ((TextView) screen.findViewById(R.id.sawyer)).getText().toString());
        assertEquals("Hummingbirds", ((TextView) screen.findViewById(R.id.total)).getText().toString());
        screen.findViewById(R.id.recorded).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpapers.hummingbirds",
                shadowOf(screen).getNextStartedActivity().getDataString());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared link uses http, unlike the https store pages checked elsewhere in these
        // tests.
        assertEquals("http://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Walks from mainLL to its first child and then that child's first child to reach the
        // list; the last entry of that list is the exit item.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.mainLL)).getChildAt(0);
        ViewGroup list = (ViewGroup) scroll.getChildAt(0);
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void waitScreenFinishesWithOkAfterTheGivenTime() {
        // 2000L puts a long extra, the type that PeekTest reads from the app's own wait intent
        // with getLongExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), summaries.class).putExtra("attendant", 2000L);
        summaries screen = Robolectric.buildActivity(summaries.class, intent).setup().get();
        // Idling 1900 ms and then 100 ms more ties the finish to the 2000 ms given, not to any
        // earlier time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }
}
