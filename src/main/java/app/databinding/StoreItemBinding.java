/*
 * Gives a store row typed access to its icon, price text, reward image, spinner and title. inflate
 * creates the row from the layout and passes it to bind. bind looks up the five children in order
 * and stops at the first absent one, throwing with that view's name. Otherwise it wraps them with
 * the root cast to RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds item_puzzle_store: the item icon and title, its price button, the reward-ad button and the loading spinner.
 */
public final class StoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStoreAction;

  @NonNull
  public final TextView tvCoinAction;

  @NonNull
  public final ImageView ivRewardAction;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView tvStoreTitle;

  public StoreItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivStoreAction, @NonNull TextView tvCoinAction, @NonNull ImageView ivRewardAction, @NonNull ProgressBar loadingBar, @NonNull TextView tvStoreTitle) {
    this.rootView = rootView;
    this.ivStoreAction = ivStoreAction;
    this.tvCoinAction = tvCoinAction;
    this.ivRewardAction = ivRewardAction;
    this.loadingBar = loadingBar;
    this.tvStoreTitle = tvStoreTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached row with no parent; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the call returns the row itself rather than the parent; attaching
    // happens by addView below.
    View root = inflater.inflate(R.layout.item_puzzle_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: icon, price text, reward image, spinner, title. id is set
      // before each one, so if tvCoinAction is absent, for example, the break leaves id at
      // R.id.tvCoinAction and the later three are never searched.
      id = R.id.ivStoreAction;
      AppCompatImageView ivStoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreAction == null) {
        break missingId;
      }

      id = R.id.tvCoinAction;
      TextView tvCoinAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAction == null) {
        break missingId;
      }

      id = R.id.ivRewardAction;
      ImageView ivRewardAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardAction == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tvStoreTitle;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found views, so none of the fields is null.
      return new StoreItemBinding((RelativeLayout) rootView, ivStoreAction, tvCoinAction, ivRewardAction, loadingBar, tvStoreTitle);
    }
    // Only reached through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
