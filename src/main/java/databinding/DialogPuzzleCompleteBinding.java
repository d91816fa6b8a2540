/*
 * Inflates or wraps the puzzle completion dialog layout and exposes its seven child views plus the
 * root. Both inflate overloads end in bind, which checks each required id in turn and stops at the
 * first absent one, reporting it by resource name in a NullPointerException. The root must be a
 * FrameLayout, or the final cast fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioCardView;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextStateView;

/**
 * Binds dialog_puzzle_complete: the balance, the unlocked wallpaper card, grade and reward, the ad button and continue.
 */
public final class DialogPuzzleCompleteBinding implements ViewBinding {
  /**
   * Public here, so callers may read the root directly as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final RatioCardView cardUnlock;

  @NonNull
  public final AppCompatImageView ivUnlockImage;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final ActionTextStateView actionAdView;

  @NonNull
  public final TextView tvContinue;

  /**
   * Stores whatever it is given; only bind guarantees that the views are present.
   */
  public DialogPuzzleCompleteBinding(@NonNull FrameLayout rootView, @NonNull CoinsViewLayout coinLayout, @NonNull RatioCardView cardUnlock, @NonNull AppCompatImageView ivUnlockImage, @NonNull TextView tvGrade, @NonNull TextView tvCoin, @NonNull ActionTextStateView actionAdView, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.cardUnlock = cardUnlock;
    this.ivUnlockImage = ivUnlockImage;
    this.tvGrade = tvGrade;
    this.tvCoin = tvCoin;
    this.actionAdView = actionAdView;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPuzzleCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the dialog content comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so attaching, when asked for, happens through addView below; a
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_puzzle_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPuzzleCompleteBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.coinLayout;
      // A null result jumps past the rest of the block straight to the error.
      CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.cardUnlock;
      RatioCardView cardUnlock = ViewBindings.findChildViewById(rootView, id);
      if (cardUnlock == null) {
        break missingId;
      }

      id = R.id.ivUnlockImage;
      AppCompatImageView ivUnlockImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockImage == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.actionAdView;
      ActionTextStateView actionAdView = ViewBindings.findChildViewById(rootView, id);
      if (actionAdView == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups have succeeded.
      return new DialogPuzzleCompleteBinding((FrameLayout) rootView, coinLayout, cardUnlock, ivUnlockImage, tvGrade, tvCoin, actionAdView, tvContinue);
    }
    // Example: if tvCoin is absent, the lookups stop after tvGrade and the message ends with the
    // id/tvCoin resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
