// Fills a host gap: Robolectric 4.18.1's wallpaper shadow loads this class, which android-all 15
// lacks, so Activity.setWallpaper failed with NoClassDefFoundError. Nothing in it is used.
package android.app.wallpaper;

/**
 * Declares no members, since the wallpaper shadow only needs the class to load.
 */
public class WallpaperDescription {
}
