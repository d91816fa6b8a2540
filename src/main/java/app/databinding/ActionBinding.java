/*
 * Holds final references to the views of one layout: a frame container, an icon and two texts
 * under a constraint-layout root. There is no inflate or bind method, so callers find each view
 * themselves and pass it to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Stores each reference exactly as given; the constructor does no lookup or check of its own.
   */
  public ActionBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
