/*
 * Holds a ConstraintLayout root and ten children: an ad layout, an icon image, a DiyMakeView, size
 * and opacity seek bars, title, value and opacity texts, a toolbar and a divider. It looks up no
 * views itself, and getRoot returns the root given to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class DiyMakeFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final AppCompatSeekBar opacitySeekBar;

  @NonNull
  public final AppCompatTextView opacityText;

  @NonNull
  public final AppCompatSeekBar sizeSeekBar;

  @NonNull
  public final DiyToolBarView toolBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final View divider;

  /**
   * Three text views and two seek bars share types, so only this order keeps them apart: after
   * root and ad layout come title, icon, make view, size bar, value text, opacity bar, opacity
   * text, toolbar and divider.
   */
  public DiyMakeFullBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull DiyMakeView makeView, @NonNull AppCompatSeekBar sizeSeekBar,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatSeekBar opacitySeekBar,
      @NonNull AppCompatTextView opacityText, @NonNull DiyToolBarView toolBar,
      @NonNull View divider) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.makeView = makeView;
    this.sizeSeekBar = sizeSeekBar;
    this.valueText = valueText;
    this.opacitySeekBar = opacitySeekBar;
    this.opacityText = opacityText;
    this.toolBar = toolBar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
