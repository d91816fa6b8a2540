/*
 * Holds the instruction dialog's root and child views, handed in already found through the public
 * constructor. There is no inflate or bind here, so the caller does the view lookup, and getRoot
 * returns the ConstraintLayout it was given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_instructions: title, content and the two buttons; the logo and spacer
 * are checked by the dialog but not kept.
 */
public final class DialogInstructionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView contentTV;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView negativeBtn;
  @NonNull
  public final TextView positiveBtn;
  @NonNull
  public final TextView titleTV;
  @NonNull
  public final View touchView;

  /**
   * Stores the views exactly as given; nothing here checks them against the layout.
   */
  public DialogInstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTV,
      @NonNull View divider, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn,
      @NonNull TextView titleTV, @NonNull View touchView) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.divider = divider;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTV = titleTV;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
