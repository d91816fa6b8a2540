/*
 * Binds the box_renderer_preview layout to a separate detail type. inflate builds the layout under
 * an optional parent and adds it to that parent only when asked. It then wraps the root with its
 * box renderer, content layout, image, progress bar and mystery wallpaper view, each found by id.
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
import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class BoxRendererDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoxRendererView boxView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The parameter order differs from the field order, with progressBar coming before mysteryView,
   * and inflate passes its lookups in this order.
   */
  public BoxRendererDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxRendererView boxView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull MysteryWallpaperView mysteryView) {
    this.rootView = rootView;
    this.boxView = boxView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.mysteryView = mysteryView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the same box renderer layout as the preview binding. */
  @NonNull
  public static BoxRendererDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which the cast below needs.
    // The parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.box_renderer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each child comes from findViewById on the new root, and the cast requires the layout's root
    // element to be a ConstraintLayout.
    return new BoxRendererDetailBinding((ConstraintLayout) root, root.findViewById(R.id.boxView),
        root.findViewById(R.id.contentLayout), root.findViewById(R.id.imageView),
        root.findViewById(R.id.progressBar), root.findViewById(R.id.mysteryView));
  }
}
