/*
 * Holds the loading screen's root row and message text, passed in through the public constructor.
 * With no inflate or bind here, callers find the views themselves, and getRoot returns the
 * LinearLayout given.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for loading_fragment: the progress row with its message.
 */
public final class LoadingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView messageTV;

  public LoadingFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTV) {
    this.rootView = rootView;
    this.messageTV = messageTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
