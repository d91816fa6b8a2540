/*
 * Holds the fourteen views of a puzzle game screen: the root and a content ConstraintLayout, a
 * frame, back, shuffle and hint images, a path view, a progress view, a RecyclerView, three mark
 * layouts, and a title and subtitle. It stores what it is given and returns the root from getRoot.
 * No view is looked up or changed here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.puzzle.PuzzlePathView;
import com.valvobex.wallpaper.ui.puzzle.view.PuzzleProgressView;
import com.valvobex.wallpaper.ui.views.ComerMarkLayout;

public final class PuzzleGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shuffleImage;

  @NonNull
  public final AppCompatImageView hintImage;

  @NonNull
  public final PuzzlePathView pathView;

  @NonNull
  public final PuzzleProgressView progressView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ComerMarkLayout markLeft;

  @NonNull
  public final ComerMarkLayout markCenter;

  @NonNull
  public final ComerMarkLayout markRight;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Parameter order matches the field order. Many arguments share a type (three images, two
   * ConstraintLayouts, three mark layouts, two texts), so the compiler cannot catch two swapped
   * arguments of one type. Call sites must keep this exact order.
   */
  public PuzzleGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shuffleImage,
      @NonNull AppCompatImageView hintImage, @NonNull PuzzlePathView pathView,
      @NonNull PuzzleProgressView progressView, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recycler, @NonNull ComerMarkLayout markLeft,
      @NonNull ComerMarkLayout markCenter, @NonNull ComerMarkLayout markRight,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.frame = frame;
    this.backImage = backImage;
    this.shuffleImage = shuffleImage;
    this.hintImage = hintImage;
    this.pathView = pathView;
    this.progressView = progressView;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.markLeft = markLeft;
    this.markCenter = markCenter;
    this.markRight = markRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
