/*
 * Abstract data-binding base for the mystery gift item layout, holding its verify text, gift image
 * and title. Its inflate entry point goes through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public abstract class MysteryGiftBindingBase extends ViewDataBinding {

  public static final int revision = 0;

  @NonNull
  public final AppCompatTextView btnVerify;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatTextView titleText;

  public MysteryGiftBindingBase(Object _bindingComponent, View _root, AppCompatTextView btnVerify,
      AppCompatImageView giftImage, AppCompatTextView titleText) {
    // Reserves no observable local field slots.
    super(_bindingComponent, _root, 0);
    this.btnVerify = btnVerify;
    this.giftImage = giftImage;
    this.titleText = titleText;
  }

  @NonNull
  public static MysteryGiftBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil creates the binding registered for this layout, and the result is returned
    // as this type. attachToRoot decides whether root receives the inflated view.
    return DataBindingUtil.inflate(inflater, R.layout.wallpaper_item_mystery, root, attachToRoot);
  }
}
