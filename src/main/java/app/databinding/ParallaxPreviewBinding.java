/*
 * Binds the fragment_parallax_detail layout. inflate builds it under an optional parent and adds
 * it when asked. It then finds the content layout, parallax surface view, preview image, progress
 * bar and mystery wallpaper view by id and wraps them with the root. The binding only keeps the
 * views; it does not configure the surface view.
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

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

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

  /** Inflates fragment_parallax_detail. */
  @NonNull
  public static ParallaxPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which the cast and lookups
    // below need; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_parallax_detail, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here when attachToParent is true, so a null parent is only
      // valid together with false.
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a ConstraintLayout, and the arguments
    // follow the constructor's parameter order.
    return new ParallaxPreviewBinding((ConstraintLayout) root, root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.parallaxView), root.findViewById(R.id.previewImage),
        root.findViewById(R.id.progressBar), root.findViewById(R.id.mysteryView));
  }
}
