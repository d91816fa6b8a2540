/*
 * Holds a ConstraintLayout root and nine children: an ad container, a title and a value text, a
 * preview image, a DiyMakeView, a size seek bar, a control Group, a toolbar and a divider. It
 * offers no inflate or bind, so the caller finds each view and passes it to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class DiyMakeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
   * hides all of its members at once.
   */
  @NonNull
  public final Group controlGroup;

  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final RatioImageView previewImage;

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
   * titleText and valueText share a type, so swapping them compiles without error; keep the order
   * shown here, which differs from the field order.
   */
  public DiyMakeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AppCompatTextView titleText, @NonNull RatioImageView previewImage,
      @NonNull DiyMakeView makeView, @NonNull AppCompatSeekBar sizeSeekBar,
      @NonNull AppCompatTextView valueText, @NonNull Group controlGroup,
      @NonNull DiyToolBarView toolBar, @NonNull View divider) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.titleText = titleText;
    this.previewImage = previewImage;
    this.makeView = makeView;
    this.sizeSeekBar = sizeSeekBar;
    this.valueText = valueText;
    this.controlGroup = controlGroup;
    this.toolBar = toolBar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
