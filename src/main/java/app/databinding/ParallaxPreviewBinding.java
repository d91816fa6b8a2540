package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

/**
 * Holds a parallax surface preview with a fallback image, a progress bar and a mystery overlay.
 */
public final class ParallaxPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ParallaxPreviewSurfaceView parallaxView;

  /**
   * parallaxView is the third parameter but the last field. rootView and contentLayout are both
   * ConstraintLayout, so swapping them would still compile.
   */
  public ParallaxPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ParallaxPreviewSurfaceView parallaxView,
      @NonNull ImageView previewImage, @NonNull ProgressBar progressBar,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.parallaxView = parallaxView;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
