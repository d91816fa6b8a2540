/*
 * Holds the promotion tab's root, background image and call-to-action image, supplied through the
 * public constructor. There is no inflate or bind here, so the caller looks the views up, and
 * getRoot returns the RelativeLayout it was given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the promotion tab: the background picture and the call-to-action image.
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
