/*
 * Robolectric shadow that makes isPreview return false for every WallpaperService.Engine wherever
 * it is installed, however the engine was created.
 */
package wallpaper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the system's side of a wallpaper engine: the engine runs as the wallpaper on
 * the home screen (not a preview), as after the system attached it. Tests and the start command
 * install it.
 */
@Implements(className = "android.service.wallpaper.WallpaperService$Engine", isInAndroidSdk = false)
public class ShadowWallpaperEngine {
  @Implementation
  protected boolean isPreview() {
    return false;
  }
}
