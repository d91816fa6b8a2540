/*
 * Holds a relative-layout root with an icon and a label text. Callers pass each found view to the
 * constructor, and getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  /**
   * Every parameter has a different type, so a misordered argument fails to compile.
   */
  public RelativeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
