/*
 * Holds the views of a progress layout: an icon, a content linear layout, a progress bar and a
 * label under a frame-layout root. There is no inflate or bind method, so callers pass each found
 * view to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Each parameter has its own type, so the compiler rejects a misordered argument.
   */
  public ProgressBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
