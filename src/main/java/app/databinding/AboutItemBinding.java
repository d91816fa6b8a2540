/*
 * Holds the about row's root and version text, both handed in by the caller; getRoot returns that
 * root. There is no inflate or bind lookup, so the caller finds the views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the drawer's about row: only its version text is bound.
 */
public final class AboutItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView versionText;

  public AboutItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
