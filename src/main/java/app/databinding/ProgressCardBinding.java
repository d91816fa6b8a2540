/*
 * Stores final references to the views of a progress card layout: a card view, four text views, a
 * progress bar, a frame container and four plain views under a constraint-layout root. Callers
 * find each view and pass it in, and getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View borderView;

  /**
   * Arguments are positional. Four TextView and four View parameters share types, so swapping two
   * within a group still compiles but binds the wrong view to a field.
   */
  public ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull FrameLayout frameContainer, @NonNull View dividerView, @NonNull View footerView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull View overlayView,
      @NonNull TextView footerText, @NonNull View borderView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.frameContainer = frameContainer;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.footerText = footerText;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
