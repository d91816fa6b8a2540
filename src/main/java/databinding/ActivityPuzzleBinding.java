/*
 * Inflates or wraps the puzzle screen layout and hands back typed references to its views. Both
 * inflate overloads go through bind, which looks up each required view by id under the root and
 * builds the binding only when all of them are present. The first missing id stops the lookup and
 * is reported by its resource name in a NullPointerException. The root also serves as
 * puzzleRootView, so those two fields are the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.puzzle.PuzzlePathView;
import com.valvobex.wallpaper.ui.puzzle.view.PuzzleProgressView;
import com.valvobex.wallpaper.ui.views.ComerMarkLayout;

/**
 * Binds activity_puzzle: the top bar, progress, the board (origin image under the cut outline), the three marks, the piece list and the ad area.
 */
public final class ActivityPuzzleBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind fills it by casting the given view to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same instance as rootView, kept under a second name.
   */
  @NonNull
  public final FrameLayout puzzleRootView;

  @NonNull
  public final AppCompatImageView ivStopPuzzle;

  @NonNull
  public final TextView tvPuzzleGrade;

  @NonNull
  public final TextView tvPuzzleHealth;

  @NonNull
  public final AppCompatImageView ivPuzzleStore;

  @NonNull
  public final PuzzleProgressView progressView;

  @NonNull
  public final AppCompatImageView ivOriginPuzzle;

  @NonNull
  public final PuzzlePathView piecePath;

  @NonNull
  public final ComerMarkLayout sceneOrigin;

  @NonNull
  public final ComerMarkLayout sceneHint;

  @NonNull
  public final ComerMarkLayout sceneLiveBox;

  @NonNull
  public final RecyclerView recyclerPiece;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Takes views that were already found and checks nothing, so callers outside bind must pass the
   * matching non-null views themselves.
   */
  public ActivityPuzzleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout puzzleRootView, @NonNull AppCompatImageView ivStopPuzzle, @NonNull TextView tvPuzzleGrade, @NonNull TextView tvPuzzleHealth, @NonNull AppCompatImageView ivPuzzleStore, @NonNull PuzzleProgressView progressView, @NonNull AppCompatImageView ivOriginPuzzle, @NonNull PuzzlePathView piecePath, @NonNull ComerMarkLayout sceneOrigin, @NonNull ComerMarkLayout sceneHint, @NonNull ComerMarkLayout sceneLiveBox, @NonNull RecyclerView recyclerPiece, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.puzzleRootView = puzzleRootView;
    this.ivStopPuzzle = ivStopPuzzle;
    this.tvPuzzleGrade = tvPuzzleGrade;
    this.tvPuzzleHealth = tvPuzzleHealth;
    this.ivPuzzleStore = ivPuzzleStore;
    this.progressView = progressView;
    this.ivOriginPuzzle = ivOriginPuzzle;
    this.piecePath = piecePath;
    this.sceneOrigin = sceneOrigin;
    this.sceneHint = sceneHint;
    this.sceneLiveBox = sceneLiveBox;
    this.recyclerPiece = recyclerPiece;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its own layout parameters from the XML are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach off, so the parent only supplies layout parameters; attaching is
    // done by hand below, and the parent must then not be null.
    View root = inflater.inflate(R.layout.activity_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though the root may already be
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleBinding bind(@NonNull View rootView) {
    // Holds the id tried last; a break leaves it at the first view that was missing, which the
    // error then names.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a FrameLayout, before any id is
      // checked.
      FrameLayout puzzleRootView = (FrameLayout) rootView;

      id = R.id.ivStopPuzzle;
      // A null here means the view is absent under the root, and it skips every later lookup.
      AppCompatImageView ivStopPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (ivStopPuzzle == null) {
        break missingId;
      }

      id = R.id.tvPuzzleGrade;
      TextView tvPuzzleGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleGrade == null) {
        break missingId;
      }

      id = R.id.tvPuzzleHealth;
      TextView tvPuzzleHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleHealth == null) {
        break missingId;
      }

      id = R.id.ivPuzzleStore;
      AppCompatImageView ivPuzzleStore = ViewBindings.findChildViewById(rootView, id);
      if (ivPuzzleStore == null) {
        break missingId;
      }

      id = R.id.progressView;
      PuzzleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ivOriginPuzzle;
      AppCompatImageView ivOriginPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginPuzzle == null) {
        break missingId;
      }

      id = R.id.piecePath;
      PuzzlePathView piecePath = ViewBindings.findChildViewById(rootView, id);
      if (piecePath == null) {
        break missingId;
      }

      id = R.id.sceneOrigin;
      ComerMarkLayout sceneOrigin = ViewBindings.findChildViewById(rootView, id);
      if (sceneOrigin == null) {
        break missingId;
      }

      id = R.id.sceneHint;
      ComerMarkLayout sceneHint = ViewBindings.findChildViewById(rootView, id);
      if (sceneHint == null) {
        break missingId;
      }

      id = R.id.sceneLiveBox;
      ComerMarkLayout sceneLiveBox = ViewBindings.findChildViewById(rootView, id);
      if (sceneLiveBox == null) {
        break missingId;
      }

      id = R.id.recyclerPiece;
      RecyclerView recyclerPiece = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPiece == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root goes in twice, as rootView and
      // as puzzleRootView.
      return new ActivityPuzzleBinding((FrameLayout) rootView, puzzleRootView, ivStopPuzzle, tvPuzzleGrade, tvPuzzleHealth, ivPuzzleStore, progressView, ivOriginPuzzle, piecePath, sceneOrigin, sceneHint, sceneLiveBox, recyclerPiece, adLayout);
    }
    // Example: if tvPuzzleHealth is absent, id still holds its value, and getResourceName gives
    // the package:id/tvPuzzleHealth form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
