/*
 * Wraps a RatioLinearLayout under the names rootView and content, and getRoot returns rootView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioLinearLayout;

public final class RatioLayoutBinding implements ViewBinding {
  @NonNull
  public final RatioLinearLayout rootView;

  @NonNull
  public final RatioLinearLayout content;

  /**
   * rootView and content are separate parameters, so nothing here forces them to be the same
   * object.
   */
  public RatioLayoutBinding(@NonNull RatioLinearLayout rootView,
      @NonNull RatioLinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
