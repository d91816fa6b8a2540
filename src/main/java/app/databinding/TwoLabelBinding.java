/*
 * Holds a text view root and a second text view, primaryText, and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView primaryText;

  /**
   * Both arguments share a type, so only position tells the root from primaryText.
   */
  public TwoLabelBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
