/*
 * Gives one puzzle-piece row typed access to its image. Both inflate overloads end in bind, which
 * looks up the single required child and throws, naming it, if it is absent. Otherwise bind wraps
 * it with the root cast to FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds item_puzzle_piece: one piece image in the piece list.
 */
public final class ItemPuzzlePieceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPiece;

  public ItemPuzzlePieceBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivPiece) {
    this.rootView = rootView;
    this.ivPiece = ivPiece;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzlePieceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a parent until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzlePieceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout itself; any attaching is done by
    // addView afterwards.
    View root = inflater.inflate(R.layout.item_puzzle_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzlePieceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child: if ivPiece is absent, id still holds R.id.ivPiece and the
      // exception below names it.
      id = R.id.ivPiece;
      AppCompatImageView ivPiece = ViewBindings.findChildViewById(rootView, id);
      if (ivPiece == null) {
        break missingId;
      }

      return new ItemPuzzlePieceBinding((FrameLayout) rootView, ivPiece);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
