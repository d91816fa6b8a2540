/*
 * Holds direct references to the nine views of a card: a ConstraintLayout root, two dividers and a
 * separator, a footer, an icon, a state view, and title and subtitle texts. It only stores what
 * its constructor is given and returns the root from getRoot. Nothing here looks views up or
 * changes them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.views.ActionTextStateView;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionTextStateView actionState;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments come in a different order from the field declarations. Several share a type (three
   * Views, two text views, two ConstraintLayouts), so swapping two of them still compiles but
   * wires the wrong view.
   */
  public ActionCardBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull ConstraintLayout footer, @NonNull View separator,
      @NonNull AppCompatImageView icon, @NonNull ActionTextStateView actionState,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionState = actionState;
    this.bottomDivider = bottomDivider;
    this.footer = footer;
    this.icon = icon;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
