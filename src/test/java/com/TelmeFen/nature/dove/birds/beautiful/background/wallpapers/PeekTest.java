/*
 * Drives the launcher screen peek as a user would and checks what each action leaves behind: the
 * gallery and preview, the system wallpaper, files and MediaStore rows, the share chooser, the
 * app's preferences and the remote node. prefs opens the app's private preference file, remote
 * reads the node, and previewPixel and pixelOf tell wallpapers apart by one pixel at (5, 5).
 * Storage actions wait on a permission request that answerStorage answers, and drawThumbnails
 * drives the ads shown while browsing.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The launcher screen's jobs: browse, set, download, share, remote settings, ad while browsing. */
@RunWith(RobolectricTestRunner.class)
public class PeekTest {
    /**
     * The remote settings path; AdManagerTest and ScreensTest clear and write the same path, so
     * every test starts from an empty node.
     */
    static final String NODE = "VCdovewallpapers";

    @Before
    public void emptyRemoteNode() {
        FirebaseDatabase.getInstance().getReference(NODE).setValue(null);
    }

    /**
     * Opens the preference file that the app itself writes, so tests can read its counters and
     * preset them before a start.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dovewallpapers", Context.MODE_PRIVATE);
    }

    static PrefsData remote() {
        PrefsData[] read = new PrefsData[1];
        FirebaseDatabase.getInstance().getReference(NODE).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(PrefsData.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // Returns right after registering, so it sees a value only if the listener has already run
        // by then; otherwise, and for an empty node, it gives null.
        return read[0];
    }

    /**
     * Samples the shown preview at (5, 5); it expects a BitmapDrawable in the view and throws
     * ClassCastException for any other drawable.
     */
    static int previewPixel(Activity activity) {
        ImageView preview = activity.findViewById(R.id.politician);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5);
    }

    /**
     * Decodes a wallpaper resource and samples the same pixel, so two wallpapers are told apart
     * only if they differ there.
     */
    static int pixelOf(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(5, 5);
    }

    @Test
    public void browseShowsThumbnailsAndPreviewsTheSelectedWallpaper() throws Exception {
        Activity activity = StartApp.start();
        Gallery gallery = activity.findViewById(R.id.marina);
        // Three wallpapers, with the first, sky, previewed before any selection; "preceded" shows
        // that the default network was stored at start.
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals(pixelOf(R.drawable.sky), previewPixel(activity));
        assertEquals("admob", prefs().getString("preceded", null));

        gallery.setSelection(2);
        // settle lets the work that the selection sent to the AsyncTask pool come back before the
        // preview is read.
        StartApp.settle();
        assertEquals(pixelOf(R.drawable.dusk), previewPixel(activity));
    }

    @Test
    public void setWallpaperSetsItAndOpensTheRateScreenWithTheMessage() throws Exception {
        Activity activity = StartApp.start();
        ((Gallery) activity.findViewById(R.id.marina)).setSelection(1);
        StartApp.settle();
        activity.findViewById(R.id.breast).performClick();

        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(pixelOf(R.drawable.meadow), set.getPixel(5, 5));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The rate screen is built from the intent the app started, because Robolectric only
        // records started activities.
        Activity screen = Robolectric.buildActivity(RateActivity.class, rate).setup().get();
        assertEquals("Your wallpaper is set successfully.",
                ((TextView) screen.findViewById(R.id.upside)).getText().toString());
    }

    /** Answers the storage request that the screen made, as the user would. */
    static void answerStorage(Activity activity, int result) {
        // 101 is the request code the screen uses for its storage request; any other code fails
        // here first.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drops the started intent that the permission request left, so later
        // getNextStartedActivity calls see only what the app starts after the answer.
        shadowOf(activity).getNextStartedActivity();
        // Granting on the shadow as well makes a later permission check agree with the result
        // handed to the callback.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    @Test
    public void downloadAsksForStorageThenWritesTheWallpaperBytes() throws Exception {
        Activity activity = StartApp.start();
        activity.findViewById(R.id.glory).performClick();
        answerStorage(activity, PackageManager.PERMISSION_GRANTED);

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "DoveWallpaper_sky.jpg");
        // Byte equality with the source file shows that the download copies the resource
        // unchanged; the relative path needs the project root as the working directory.
        assertArrayEquals(Files.readAllBytes(new File("res/drawable/sky.jpg").toPath()), Files.readAllBytes(saved.toPath()));
        // The first insert registers the saved file's absolute path under the external images URI.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(RateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your wallpaper is downloaded as Download/DoveWallpaper_sky.jpg", prefs().getString("employees", null));

        // A second download of the same wallpaper leaves the same bytes.
        activity.findViewById(R.id.glory).performClick();
        // Equal bytes rule out the second copy being appended to the first.
        assertArrayEquals(Files.readAllBytes(new File("res/drawable/sky.jpg").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failedDownloadRecordsNothingAndOpensNoSuccessScreen() throws Exception {
        Activity activity = StartApp.start();
        // A folder in the file's place makes the copy fail.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DoveWallpaper_sky.jpg").mkdirs();
        activity.findViewById(R.id.glory).performClick();
        answerStorage(activity, PackageManager.PERMISSION_GRANTED);
        // No rate screen starts and "stan" keeps its default 0, so nothing about the failed copy
        // is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs().getLong("stan", 0));
    }

    @Test
    public void shareSendsAContentUriThroughAChooser() throws Exception {
        Activity activity = StartApp.start();
        activity.findViewById(R.id.furry).performClick();
        answerStorage(activity, PackageManager.PERMISSION_GRANTED);

        // The first intent started after the answer is a chooser, and the send intent travels
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI with the package name as its authority, and the cache file
        // images/image.png must already hold data.
        assertEquals(ContentResolver.SCHEME_CONTENT, uri.getScheme());
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void deniedStoragePermissionDoesNothing() throws Exception {
        Activity activity = StartApp.start();
        activity.findViewById(R.id.glory).performClick();
        answerStorage(activity, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void remoteSettingsAreSeededOnFirstStartAndAppliedLater() throws Exception {
        // The node is empty after setUp, so this first start seeds it with the app's defaults.
        StartApp.start();
        PrefsData seeded = remote();
        assertEquals("admob", seeded.adNetwork);
        assertEquals("2000,0", seeded.spareText);
        assertEquals(1, prefs().getLong("myrtle", 0));

        seeded.adNetwork = "facebook";
        seeded.spareText = "0,0";
        seeded.threshold = 7;
        // Changing the node and starting again shows that the app copies remote fields into its
        // own keys: adNetwork to "preceded", spareText to "gale", threshold to "presario".
        FirebaseDatabase.getInstance().getReference(NODE).setValue(seeded);
        StartApp.start();
        assertEquals("facebook", prefs().getString("preceded", null));
        assertEquals("0,0", prefs().getString("gale", null));
        assertEquals(7, prefs().getLong("presario", 0));
        assertEquals(3, prefs().getLong("myrtle", 0));
        assertTrue(AdManager.isAdReady());
    }

    @Test
    public void withoutPlayServicesTheRemoteNodeIsNotRead() {
        // Built without StartApp.start, so the Play services package is not installed and the
        // availability check reports it missing.
        Robolectric.buildActivity(peek.class).setup();
        assertEquals("outcome", ShadowToast.getTextOfLatestToast());
        // The app shows the "outcome" toast and leaves the node as setUp left it, empty, so remote
        // gives null.
        assertNull(remote());
    }

    /** Draws thumbnails as the gallery does, enough to pass "brennan" once. */
    static ShadowActivity.IntentForResult drawThumbnails(Activity activity) throws Exception {
        Gallery gallery = activity.findViewById(R.id.marina);
        // i % 3 cycles through positions 0, 1, 2, which keeps every index inside the three-item
        // adapter however large "brennan" is.
        for (int i = 0; i < prefs().getLong("brennan", 0); i++) {
            gallery.getAdapter().getView(i % 3, null, gallery);
        }
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void browsingShowsAnAdThroughTheWaitScreen() throws Exception {
        Activity activity = StartApp.start();
        ShadowActivity.IntentForResult wait = drawThumbnails(activity);
        assertEquals(789, wait.requestCode);
        assertEquals(summaries.class.getName(), wait.intent.getComponent().getClassName());
        // The wait length of 2000 equals the first field of the seeded spareText "2000,0".
        assertEquals(2000, wait.intent.getLongExtra("attendant", 0));
        assertEquals(1, prefs().getLong("arnav", 0));

        // An OK result for code 789 makes the app show the ad, which uses it up.
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void browsingShowsNoAdOnceRatedOrPastTheCount() throws Exception {
        // Set before the start, so the start and the draws both see the rated state.
        prefs().edit().putLong("bins", 1).apply();
        assertNull(drawThumbnails(StartApp.start()));

        prefs().edit().putLong("bins", 0).apply();
        Activity activity = StartApp.start();
        // Set after the start, on the running screen, so this proves the value is read when
        // thumbnails are drawn, not only at start.
        prefs().edit().putLong("arnav", 2).apply();
        assertNull(drawThumbnails(activity));

        prefs().edit().putLong("arnav", 0).apply();
        // Back at 0, the same screen shows an ad, because none has been shown since its resume.
        assertNotNull(drawThumbnails(activity));
        // Once per resume: no second ad until the screen comes back.
        assertNull(drawThumbnails(activity));
    }
}
