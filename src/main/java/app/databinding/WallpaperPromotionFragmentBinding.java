package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the promotion page: the background image and the call-to-action image.
 */
public final class WallpaperPromotionFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ImageView promotionCta;

  public WallpaperPromotionFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIV,
      @NonNull ImageView promotionCta) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.promotionCta = promotionCta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
