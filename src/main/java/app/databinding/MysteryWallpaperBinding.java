/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout. bind finds the content
 * layout, icon image, progress bar, Lottie animation view and mystery wallpaper view by id, then
 * passes them with the root to the constructor. There is no inflate, so the layout must be built
 * elsewhere first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class MysteryWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters run content layout, icon, progress bar, animation view, then mystery view, and bind
   * passes its lookups in exactly this order.
   */
  public MysteryWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView animationView,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.animationView = animationView;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds fragment_anim_detail_test. */
  @NonNull
  public static MysteryWallpaperBinding bind(@NonNull View root) {
    // The cast throws ClassCastException if root is not a ConstraintLayout.
    return new MysteryWallpaperBinding((ConstraintLayout) root, root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.iconImage), root.findViewById(R.id.progressBar),
        root.findViewById(R.id.animationView), root.findViewById(R.id.mysteryView));
  }
}
