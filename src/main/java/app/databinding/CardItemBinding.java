/*
 * Keeps one final reference for each view of a card item layout: a card view, three text views, a
 * thumbnail, a frame container and four plain views, all under a constraint-layout root. Callers
 * look up every view and hand it to the constructor, and getRoot exposes the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView thumbnailIcon;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are positional. dividerBottom, dividerMiddle, dividerTop and overlayView all share
   * the plain View type, so swapping two of them still compiles but wires the wrong view to a
   * field.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView badgeText, @NonNull FrameLayout frameContainer,
      @NonNull View dividerBottom, @NonNull TextView titleText,
      @NonNull AppCompatImageView thumbnailIcon, @NonNull View dividerMiddle,
      @NonNull View dividerTop, @NonNull View overlayView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.badgeText = badgeText;
    this.frameContainer = frameContainer;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
    this.thumbnailIcon = thumbnailIcon;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
