// Host stand-in, tests only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
// its method signatures, and android-all 15 (SDK 35, the one served) lacks it, so WallpaperManager
// fails to load in the sandbox (robolectric issue 11520; Gradle hides it with the compile SDK's
// android.jar). Nothing calls it on SDK 35.
package android.app.wallpaper;

/**
 * Has no members: only its name has to resolve for the classes whose signatures mention it to
 * load.
 */
public final class WallpaperDescription {
}
