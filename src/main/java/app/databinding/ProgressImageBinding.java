/*
 * Holds a FrameLayout root with an inner progress frame, left, center and right icons, a progress
 * bar and a title text, all supplied to the constructor; the class finds no views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView centerIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The three icons share one type, so their order here (left, center, right) is the only thing
   * that tells them apart at a call site.
   */
  public ProgressImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressFrame,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView centerIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.progressFrame = progressFrame;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
