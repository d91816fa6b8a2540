/*
 * Binds the box_renderer_preview layout. inflate creates the view tree, adds it to the parent when
 * asked, and then delegates to bind. bind wraps a root and the five children it finds by id, so it
 * also works on a root inflated elsewhere that carries this layout's ids.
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

import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class BoxRendererPreviewBinding implements ViewBinding {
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

  public BoxRendererPreviewBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static BoxRendererPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // needs. The parent only lends layout params, and attachment is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.box_renderer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxRendererPreviewBinding bind(@NonNull View root) {
    // findViewById returns the first match in the tree, so if the same id appears twice, the first
    // view found is the one bound.
    return new BoxRendererPreviewBinding((ConstraintLayout) root,
        root.findViewById(R.id.boxView), root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.imageView), root.findViewById(R.id.progressBar),
        root.findViewById(R.id.mysteryView));
  }
}
