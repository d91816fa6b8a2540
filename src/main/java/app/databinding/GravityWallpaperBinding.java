/*
 * Inflates a layout whose root is itself the renderer view and wraps it. inflate therefore makes
 * rootView and renderer one and the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.BoxRendererView;

import java.util.Objects;

public final class GravityWallpaperBinding implements ViewBinding {
  @NonNull
  public final BoxRendererView rootView;

  @NonNull
  public final BoxRendererView renderer;

  public GravityWallpaperBinding(@NonNull BoxRendererView rootView,
      @NonNull BoxRendererView renderer) {
    this.rootView = rootView;
    this.renderer = renderer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GravityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is then added by hand when a parent is given, and left detached when parent
    // is null.
    View view = inflater.inflate(R.layout.layout_wallpaper_gravity, parent, false);
    if (parent != null) {
      parent.addView(view);
    }
    // A null inflation result fails here with the message rootView. A root that is not a
    // BoxRendererView fails at the cast below with a ClassCastException.
    Objects.requireNonNull(view, "rootView");
    // the root view is also the renderer
    BoxRendererView renderer = (BoxRendererView) view;

    return new GravityWallpaperBinding(renderer, renderer);
  }
}
