/*
 * Binds an already inflated layout made of a ConstraintLayout root and a retry text view found by
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView retryBtn;

  public SimpleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws. retryBtn is passed on exactly as
    // findViewById returns it, with no missing-view report.
    return new SimpleTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.retryBtn));
  }
}
