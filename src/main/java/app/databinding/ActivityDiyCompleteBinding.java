/*
 * View binding for the DIY result screen. inflate builds the layout, and bind locates each
 * required child by id, failing fast if one is absent. The result holds direct references, so
 * callers look up nothing later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The DIY result screen: share, again, home and upload buttons and the native ad container.
 */
public final class ActivityDiyCompleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final FrameLayout adLayout;

  public ActivityDiyCompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvUpload, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvUpload = tvUpload;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards lets the parent supply the layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diy_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when one misses, id names that view and
    // control leaves the labeled block.
    missingId: {
      id = R.id.iv_back;
      // A view with this id but of another class fails here with a ClassCastException, not the
      // missing-view error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Only the first missing view is reported, in this lookup order.
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout.
      return new ActivityDiyCompleteBinding((LinearLayout) rootView, ivBack, tvNegative, tvPositive, tvUpload, adLayout);
    }
    // getResourceName gives the package:type/entry form; for example, a missing tv_upload yields a
    // message ending in id/tv_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
