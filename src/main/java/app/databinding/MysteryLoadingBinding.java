package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

/**
 * Holds the views of the mystery wallpaper loading screen.
 */
public final class MysteryLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final ImageView previewImage;

  /**
   * Constructor arguments follow a different order than the field assignments below, so pass by
   * parameter position.
   */
  public MysteryLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView previewImage,
      @NonNull ProgressBar loadingBar, @NonNull LottieAnimationView animationView,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
