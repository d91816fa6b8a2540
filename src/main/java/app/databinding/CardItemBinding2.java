/*
 * Keeps references to a card's CardView root, two image views and a text label, and returns the
 * card from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * icon is passed before badge, the reverse of the field order. Both are AppCompatImageView, so a
   * call site that swaps them compiles and silently swaps the two images.
   */
  public CardItemBinding2(@NonNull CardView rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView badge, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
