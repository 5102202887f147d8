/*
 * Shows a gallery of bundled wallpaper thumbnails and decodes the selected full image in the
 * background into a preview. The user can set that image as the wallpaper, save it to the public
 * Downloads folder, or share it through a cached PNG. On creation it fills a private
 * SharedPreferences file with counters and ad settings read from string resources. When Play
 * services are available it then reads a configuration object once from the realtime database and
 * overwrites those settings, or writes the local one there when none exists. The stored values
 * decide when AdManager loads an ad and when, after enough gallery views, a reward activity is
 * shown, while storage actions on API 23 and later wait for a permission grant remembered in
 * pendingAction.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is both the gallery's selection listener and the click listener of the three action
 * buttons, so onItemSelected and onClick below receive those events.
 */
public class peek extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;
    private ImageView previewView;
    /**
     * addResources fills thumbnailIds and wallpaperIds in parallel, and gallery position i indexes
     * both, so they must keep the same length and order.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    /**
     * The bitmap now in the preview; the loader recycles it just before showing a replacement.
     */
    private Bitmap currentBitmap;
    /**
     * The running decode task, cleared once its result is shown; a new selection and onDestroy
     * check it so they can cancel it.
     */
    private WallpaperLoader loader;
    /**
     * 1 resumes a download and 2 resumes a share in onRequestPermissionsResult; any other value
     * resumes nothing.
     */
    int pendingAction;
    String chronology, wallpaperName;
    /**
     * Counts adapter getView calls since the last reset and is compared with the stored "brennan"
     * value.
     */
    int viewCount = 0;
    /**
     * Both are reset in onResume; counted turns true once recordWallpaperView shows a reward
     * activity, which blocks another one and also stops onItemSelected from starting preview loads
     * until the next resume.
     */
    boolean resumed, counted;
    FirebaseDatabase database;
    /**
     * Drawn once per onCreate in the range 1 to 100 and compared with launchCount from both the
     * local and the remote configuration.
     */
    long randomRoll;
    final Random rand = new Random();
    /**
     * Local defaults taken from string resources; they are also published to the database when no
     * remote entry exists.
     */
    PrefsData config;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Must run before the adapter is attached, because getCount reads thumbnailIds and
            // would throw on a null list.
            loadWallpaperIds();
            setContentView(R.layout.asus);
            int versionCode = 1;
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            }catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }
            gallery = findViewById(R.id.marina);
            gallery.setAdapter(new ImageAdapter(this));
            gallery.setOnItemSelectedListener(this);
            // Selection callbacks arrive only after a fling settles, so a decode is not started
            // for every item scrolled past.
            gallery.setCallbackDuringFling(false);
            findViewById(R.id.breast).setOnClickListener(this);
            findViewById(R.id.glory).setOnClickListener(this);
            findViewById(R.id.furry).setOnClickListener(this);
            previewView = findViewById(R.id.politician);
            viewCount = 0;
            prefs = getSharedPreferences(getString(R.string.getting), Context.MODE_PRIVATE);
            config = new PrefsData();
            config.adNetwork = getString(R.string.abatement);
            config.adUnitId = getString(R.string.argv);
            // Long.parseLong throws NumberFormatException if any of these resources is not a plain
            // integer, which would abort onCreate.
            config.launchCount = Long.parseLong(getString(R.string.theatrical));
            config.ratedCount = Long.parseLong(getString(R.string.graffiti));
            config.youthCount = Long.parseLong(getString(R.string.porcelain));
            config.threshold = Long.parseLong(getString(R.string.magnolia));
            config.showThreshold = Long.parseLong(getString(R.string.custom));
            config.action = getString(R.string.sushruta);
            config.promoType = getString(R.string.translates);
            config.developerId = getString(R.string.expedited);
            config.spareText = getString(R.string.suction);
            editor = prefs.edit();
            // "myrtle" grows by one on every creation, while the counters "arnav", "sutejas",
            // "imperative", "belong" and "mania" return to zero each launch.
            editor.putLong("myrtle", prefs.getLong("myrtle", 0) + 1);
            editor.putLong("arnav", 0);
            editor.putLong("sutejas", 0);
            editor.putLong("imperative", 0);
            editor.putLong("belong", 0);
            editor.putLong("mania", 0);
            editor.putString("preceded", config.adNetwork);
            editor.putString("rihanna", config.adUnitId);
            editor.putLong("sheldon", config.launchCount);
            editor.putLong("patty", config.ratedCount);
            editor.putLong("brennan", config.youthCount);
            editor.putLong("presario", config.threshold);
            editor.putLong("drive", config.showThreshold);
            editor.putString("waahid", config.action);
            editor.putString("tanya", config.promoType);
            editor.putString("plots", config.developerId);
            editor.putString("gale", config.spareText);
            AdManager.resetLoadCount();
            // Example: with launchCount 30, a roll of 45 writes "patty" as 0, which stops ad
            // loading below and makes the "arnav" < "patty" test in recordWallpaperView fail; a
            // roll of 20 keeps the configured value.
            randomRoll = rand.nextInt(100) + 1;
            if(randomRoll > config.launchCount) {
                editor.putLong("patty", 0);
            }
            // apply updates the in-memory preferences at once, so the reads just below already see
            // these values.
            editor.apply();
            // The ad unit id was written just above from a resource, so the null default is not
            // reached here; an empty id skips loading.
            if (AdManager.getDailyClickCount(this) < 5 && !prefs.getString("rihanna", null).equals("")) {
                if(prefs.getLong("patty", 0) != 0 || prefs.getLong("sutejas", 0) != 0) {
                    AdManager.setAdNetwork(prefs.getString("preceded", null));
                    AdManager.loadAd(prefs.getString("rihanna", null), this);
                }
            }
            try {
                if (isPlayServicesAvailable(this)) {
                    database = FirebaseDatabase.getInstance();
                    // The node path is "VC" plus the same string used as the preferences file
                    // name, and the single-value listener fires once.
                    database.getReference("VC" + getString(R.string.getting)).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            Log.e("ContentValues", "configuration is fetched");
                            // Null when the node does not exist, which leads to the publishing
                            // branch below.
                            PrefsData co = dataSnapshot.getValue(PrefsData.class);
                            if (co != null) {
                                // Remote values overwrite the local ones just written; "myrtle"
                                // grows a second time here, so one launch that finds a remote
                                // entry adds 2.
                                editor = prefs.edit();
                                editor.putLong("myrtle", prefs.getLong("myrtle", 0) + 1);
                                editor.putLong("arnav", 0);
                                editor.putLong("sutejas", 0);
                                editor.putString("preceded", co.adNetwork);
                                editor.putString("rihanna", co.adUnitId);
                                editor.putLong("sheldon", co.launchCount);
                                editor.putLong("patty", co.ratedCount);
                                editor.putLong("brennan", co.youthCount);
                                editor.putLong("presario", co.threshold);
                                editor.putLong("drive", co.showThreshold);
                                editor.putString("waahid", co.action);
                                editor.putString("tanya", co.promoType);
                                editor.putString("plots", co.developerId);
                                editor.putString("gale", co.spareText);
                                // Reuses this launch's roll so both decisions agree; on this path
                                // "presario" is zeroed too.
                                if(randomRoll > co.launchCount) {
                                    editor.putLong("patty", 0);
                                    editor.putLong("presario", 0);
                                }
                                editor.apply();
                                // Only "patty" is checked here because "sutejas" was just reset to
                                // 0.
                                if (AdManager.getDailyClickCount(peek.this) < 5 && !prefs.getString("rihanna", null).equals("")) {
                                    if(prefs.getLong("patty", 0) != 0) {
                                        AdManager.setAdNetwork(prefs.getString("preceded", null));
                                        AdManager.loadAd(prefs.getString("rihanna", null), peek.this);
                                    }
                                }
                            } else {
                                // No remote configuration yet: publish the local defaults
                                new Gson().toJson(config);
                                // Writing the local object means the next launch finds a remote
                                // entry and takes the branch above.
                                database.getReference("VC" + getString(R.string.getting)).setValue(config);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A read error only shows a toast; the locally stored configuration
                            // stays in effect.
                            Toast.makeText(peek.this, "bhanudas", Toast.LENGTH_LONG).show();
                        }
                    });
                } else
                    Toast.makeText(this, "outcome", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any exception while getting the database or registering the listener ends here,
                // and the local configuration stays in effect.
                Toast.makeText(this, "apps", Toast.LENGTH_LONG).show();
            }
        }

    private void requestStoragePermission() {
        // onRequestPermissionsResult does not check request code 101; a granted first result
        // resumes whatever pendingAction holds.
        ActivityCompat.requestPermissions(peek.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);
    }

    // Whether the storage write permission is granted
    public boolean hasStoragePermission() {
        // Only the write permission is tested, and it gates both download and share.
        return  ContextCompat.checkSelfPermission(peek.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Items are identified by their gallery position: getItem and getItemId both return it.
     */
    private class ImageAdapter extends BaseAdapter {
        peek activity;
        private LayoutInflater inflater;

        ImageAdapter(peek act) {
            activity = act;
            inflater = act.getLayoutInflater();
        }

        public int getCount() {
            // The count comes from thumbnailIds, while the actions index wallpaperIds with the
            // same position.
            return thumbnailIds.size();
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View v, ViewGroup p) {
                // Every view request counts, recycled views included. When the count equals
                // "brennan", say 10, the tenth call triggers recordWallpaperView and starts again
                // from 0; a stored 0 is never matched, because the count is at least 1 after the
                // increment.
                viewCount++;
                if(activity.viewCount == prefs.getLong("brennan", 0)){
                    activity.recordWallpaperView();
                    activity.viewCount = 0;
                }
                ImageView image = (ImageView)
                        (v == null ? inflater.inflate(R.layout.leone, p, false) : v);
                int thumbnailResId = thumbnailIds.get(i);
                image.setImageResource(thumbnailResId);
                Drawable thumbnailImage = image.getDrawable();
                // The drawable is null when the resource could not be loaded, and that case is
                // only logged.
                if (thumbnailImage != null) {
                    thumbnailImage.setDither(true);
                } else {
                    Log.e("yajnesh System", String.format(
                            "napa decoding thumbnail resId=%d for wallpaper #%d",
                            thumbnailResId, i));
                }

                return image;
        }
    }

    /**
     * Static helpers through which the loader task updates the activity's fields.
     */
    static void setCurrentBitmap(peek act, Bitmap n) {
        act.currentBitmap = n;
    }

    static void setLoader(peek act, WallpaperLoader n) {
        act.loader = n;
    }

    private void setAsWallpaper(int pos) {
        // ok is set before close, so a failure while closing is logged but the success path below
        // still runs.
        boolean ok = false;
        try {
            InputStream wallpaperStream = getResources().openRawResource(wallpaperIds.get(pos));
           setWallpaper(wallpaperStream);
            ok = true;
            wallpaperStream.close();
        } catch (IOException e) {
            Log.e("yajnesh System", "lesson to set wallpaper: " + e);
        }
        if (ok) {
            // Reports RESULT_OK to any caller, then onWallpaperSet records the event and opens
            // RateActivity.
            setResult(RESULT_OK);
            onWallpaperSet();
        }
    }

    private void recordWallpaperView(){
        // A reward activity shows only when all of these hold: fewer shown this launch ("arnav")
        // than allowed ("patty") or "sutejas" nonzero, "bins" below 1, an ad ready, fewer than 5
        // daily clicks, and none shown since the last resume.
        if((prefs.getLong("arnav", 0) < prefs.getLong("patty", 0) || prefs.getLong("sutejas", 0) != 0 )) {
            if (prefs.getLong("bins", 0) < 1) {
                if (AdManager.isAdReady()) {
                    if (AdManager.getDailyClickCount(this) < 5) {
                        if(!counted){
                            // The first comma-separated field of "gale" is parsed as a long; a
                            // missing or non-numeric field throws NumberFormatException.
                            AdManager.showRewardActivity(Long.parseLong(prefs.getString("gale", "").split(",")[0]));
                            editor = prefs.edit();
                            // "arnav" is reset on each launch, while "vishesh" is never reset in
                            // this class.
                            editor.putLong("arnav", prefs.getLong("arnav", 0) + 1);
                            editor.putLong("vishesh", prefs.getLong("vishesh", 0) + 1);
                            editor.apply();
                            counted = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each name is resolved to a drawable id in the given package; names that resolve to 0 are
     * skipped, so a name missing from only one array shifts positions between the two lists.
     */
    private void addResources(
            Resources res, String wallpaperPackage, int imageArrayResId, int thumbArrayResId) {
        // Always use string arrays with entries that are of the same length.
        String[] extras = res.getStringArray(imageArrayResId);

        for (String extra : extras) {
            int resId = res.getIdentifier(extra, "drawable", wallpaperPackage);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        extras = res.getStringArray(thumbArrayResId);

        for (String extra : extras) {
            int resId = res.getIdentifier(extra, "drawable", wallpaperPackage);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void loadWallpaperIds() {
        // 24 is only the initial capacity; the lists grow with the arrays.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        Resources r = getResources();
        Application app = getApplication();
        String packageName = app.getPackageName();
        addResources(r, packageName, R.array.avadhesh, R.array.zach);
    }

    // Called after the wallpaper has been set
    public void onWallpaperSet(){
        // Stores a message for display and bumps "imperative" (reset each launch) and "basque"
        // (kept across launches) before opening RateActivity.
        editor = prefs.edit();
        editor.putString("employees", "Your wallpaper is set successfully.");
        editor.putLong("imperative", prefs.getLong("imperative", 0) + 1);
        editor.putLong("basque", prefs.getLong("basque", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, RateActivity.class));
    }

    // Called after the wallpaper has been downloaded
    public void onWallpaperDownloaded(){
        editor = prefs.edit();
        // The path in the message matches the file name built in downloadWallpaper.
        editor.putString("employees", "Your wallpaper is downloaded as Download/" + getString(R.string.regulator)+ "_" + wallpaperName +".jpg");
        editor.putLong("belong", prefs.getLong("belong", 0) + 1);
        editor.putLong("stan", prefs.getLong("stan", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, RateActivity.class));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.breast:
                // Each action uses the gallery's current selection as the index into wallpaperIds.
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.furry:
                // Below API 23 permissions are granted at install time, so the action runs
                // directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        peek.this.shareWallpaper(gallery.getSelectedItemPosition());
                    }else{
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    peek.this.shareWallpaper(gallery.getSelectedItemPosition());
                }
               break;
            case R.id.glory:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        peek.this.downloadWallpaper(gallery.getSelectedItemPosition());
                    }else{
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    peek.this.downloadWallpaper(gallery.getSelectedItemPosition());
                }

                break;
        }
    }

    private void shareWallpaper(int pos){
        // Decodes the full resource into memory and writes it as a PNG to images/image.png in the
        // cache directory; each share overwrites that file.
        InputStream wallpaperStream = getResources().openRawResource(wallpaperIds.get(pos));
        Bitmap wallpaper =  BitmapFactory.decodeStream(wallpaperStream);
        try {
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            wallpaper.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            wallpaperStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imagePath = new File(getCacheDir(), "images");
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers", new File(imagePath, "image.png"));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type comes from the FileProvider, which derives it from the .png extension.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is released first, then any unfinished decode is cancelled so its result is never
        // delivered.
        AdManager.destroyAd();
        super.onDestroy();
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            // The task's own cancel also aborts an in-progress BitmapFactory decode, not only the
            // task.
            loader.cancel();
        }
        // While counted is true no new preview load starts, so the preview keeps its last image
        // until the next resume.
        if (!counted) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Decodes the full-size wallpaper for one gallery position off the UI thread and shows it in
     * the preview.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        peek activity;

        WallpaperLoader(peek owner) {
            this.activity = owner;
            options = new BitmapFactory.Options();
            // Decodes at full 32-bit colour without dithering; dithering and filtering are applied
            // to the drawable once it is shown.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancel(){
            // requestCancelDecode makes a running decode stop early and sets the mCancel flag that
            // onPostExecute checks.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // A result from a cancelled task or decode is recycled instead of shown.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) {
                    // Recycling and replacing happen in the same UI-thread step, so no draw sees
                    // the recycled bitmap.
                    activity.currentBitmap.recycle();
                }

                final ImageView view = activity.previewView;
                view.setImageBitmap(b);

                peek.setCurrentBitmap(activity, b);

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the reference tells onItemSelected and onDestroy that nothing is
                // running.
                peek.setLoader(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    private void downloadWallpaper(int pos){
        InputStream wallpaperStream = getResources().openRawResource(wallpaperIds.get(pos));
        Bitmap wallpaper =  BitmapFactory.decodeStream(wallpaperStream);
        // The name comes from the same array addResources read, so it lines up with pos only if
        // every name there resolved.
        wallpaperName = getResources().getStringArray(R.array.avadhesh)[pos];
        String root =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" +getString(R.string.regulator);
        // With a prefix P and a name n, this gives Download/P_n.jpg, the same path that
        // onWallpaperDownloaded reports.
        String fname = root + "_" + wallpaperName +".jpg";
        File f = new File(fname);
        // The resource bytes are copied unchanged, without being re-encoded.
        InputStream is = getResources().openRawResource(getResources().getIdentifier(wallpaperName,
                "drawable", getPackageName()));
        try {
            wallpaperStream.close();
            peek.this.copyToFile(is, f);
            // The download is recorded only when the copy did not fail.
            onWallpaperDownloaded();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Copies the stream into the target file and registers it in the media store
    public void copyToFile(InputStream is, File target) throws IOException {
        // mkdirs creates the Downloads folder when it is missing; createNewFile does nothing for
        // an existing file, and the FileOutputStream truncates it, so downloading again overwrites
        // the file.
        target.getParentFile().mkdirs();
        target.createNewFile();
        OutputStream os = new FileOutputStream(target);
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        for (int read = 0; (read = is.read(buffer)) > 0; ) {
            os.write(buffer, 0, read);
        }
        is.close();
        os.close();
        // Registration runs after both streams are closed, so the media store sees the complete
        // file.
        registerImage(target);
    }

    private void registerImage(File imageFile) {
        ContentValues values = new ContentValues();
        // Inserts the file path, a JPEG MIME type and the current time in milliseconds as the date
        // taken.
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    // Makes sure the directory exists
    public static boolean ensureDirectory(String dir) {
        // Returns true when the directory already exists or was created, and false only when
        // creation fails.
        File file = new File(dir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("chemically :: ", "jagan creating Image folder");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting counted allows one more reward activity and preview loading again; the ad
        // reload uses the same conditions as in onCreate.
        resumed = false;
        counted = false;
        if(AdManager.getDailyClickCount(this) < 5 && !prefs.getString("rihanna", null).equals("")) {
            if(prefs.getLong("patty", 0) != 0 || prefs.getLong("sutejas", 0) != 0) {
                AdManager.setAdNetwork(prefs.getString("preceded", null));
                AdManager.loadAd(prefs.getString("rihanna", null), this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the write permission, is checked. pendingAction is not cleared,
        // so a later grant resumes the same action again.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1) {
                peek.this.downloadWallpaper(gallery.getSelectedItemPosition());
            }if(pendingAction==2) {
                peek.this.shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed only to AdManager.
        AdManager.onAdActivityResult(requestCode, resultCode, data);
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Any status other than SUCCESS, such as a required update, counts as unavailable.
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if(result == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }
}
