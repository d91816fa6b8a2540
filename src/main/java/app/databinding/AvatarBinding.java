/*
 * Wraps an existing LinearLayout as the root of a view binding; there are no inflate or bind
 * methods, so callers construct it directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the drawer's avatar row, which has nothing to bind.
 */
public final class AvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AvatarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
