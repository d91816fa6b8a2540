/*
 * View binding for a loading layout with a preview image, a progress bar, a Lottie animation and a
 * custom mystery view inside a content layout. inflate builds mystery_loading and can add it to
 * the parent. bind then finds the five children by id and stores them through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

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

  @NonNull
  public static MysteryLoadingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params generated by
    // that parent, and the manual addView keeps them. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.mystery_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysteryLoadingBinding bind(@NonNull View root) {
    // Arguments follow the constructor's parameter order, which differs from the field order. A
    // root that is not a ConstraintLayout throws ClassCastException.
    return new MysteryLoadingBinding((ConstraintLayout) root,
        root.findViewById(R.id.contentLayout), root.findViewById(R.id.previewImage),
        root.findViewById(R.id.loadingBar), root.findViewById(R.id.animationView),
        root.findViewById(R.id.mysteryView));
  }
}
