/*
 * Shared start-up for the other tests, plus a test that saves a screenshot. start makes Play
 * services appear installed, resolves the launcher activity from the manifest instead of naming a
 * class, and builds it through setup. It then calls settle, which alternates between running the
 * main looper and waiting on the AsyncTask pool until both are quiet.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's start on its host, Robolectric: a device with Google Play services, the launcher
 * activity resolved from the package manager and created to resumed, and a screenshot of its
 * window in target/start.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Installs Play services, then creates the launcher activity to resumed. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // A PackageInfo with only the package name is enough for GoogleApiAvailability's installed
        // check.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // Null when the manifest declares no launcher activity, which makes the next line fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run until the work it sent off the main thread has come back. */
    static void settle() throws InterruptedException {
        // The cast reaches getActiveCount and getQueue, which Executor does not declare.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives pool threads time to finish and post back; a task that never ends
            // keeps this loop running.
            Thread.sleep(10);
        } while (background.getActiveCount() > 0 || !background.getQueue().isEmpty());
        // A final pass runs whatever the last task posted after the pool emptied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startApp() throws Exception {
        View window = start().getWindow().getDecorView();
        // Sized from the laid-out decor view; NATIVE graphics mode makes the drawing produce real
        // pixels.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
