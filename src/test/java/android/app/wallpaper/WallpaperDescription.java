/*
 * Host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager declares fields of this
 * SDK 36 type, which the SDK 35 android-all jar lacks, so WallpaperManager could not load under
 * the test host. This empty class lets the shadow load; nothing uses it on SDK 35.
 */
package android.app.wallpaper;

/**
 * Needs no members; only its package and name matter for the shadow to load.
 */
public final class WallpaperDescription {
}
