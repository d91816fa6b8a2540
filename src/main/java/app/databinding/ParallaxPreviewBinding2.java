/*
 * Inflates a layout whose root is itself the parallax preview surface and wraps it. inflate
 * therefore makes rootView and surface one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

import java.util.Objects;

public final class ParallaxPreviewBinding2 implements ViewBinding {
  @NonNull
  public final ParallaxPreviewSurfaceView rootView;

  @NonNull
  public final ParallaxPreviewSurfaceView surface;

  public ParallaxPreviewBinding2(@NonNull ParallaxPreviewSurfaceView rootView,
      @NonNull ParallaxPreviewSurfaceView surface) {
    this.rootView = rootView;
    this.surface = surface;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParallaxPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflating with attachToRoot false lets the parent supply layout params only. The view is
    // then added by hand when a parent is given, and stays detached when parent is null.
    View view = inflater.inflate(R.layout.layout_wallpaper_parallax, parent, false);
    if (parent != null) {
      parent.addView(view);
    }
    // A null inflation result fails here with the message rootView. A root of any other class
    // fails at the cast below with a ClassCastException.
    Objects.requireNonNull(view, "rootView");
    // the root view is also the preview surface
    ParallaxPreviewSurfaceView surface = (ParallaxPreviewSurfaceView) view;

    return new ParallaxPreviewBinding2(surface, surface);
  }
}
