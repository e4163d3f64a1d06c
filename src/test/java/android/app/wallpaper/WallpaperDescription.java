package android.app.wallpaper;

/** Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which android-all 15 lacks. */
public final class WallpaperDescription {
}
