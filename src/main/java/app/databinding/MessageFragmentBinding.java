/*
 * Holds the message screen's root, message text, OK text and touch view as given to the public
 * constructor. There is no inflate or bind here, so the caller inflates the layout and finds the
 * four views itself. getRoot returns the RelativeLayout it received, typed as such so callers need
 * no cast.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for message_fragment: the message, its OK button and the touch area behind them.
 */
public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final TextView messageTV;
  @NonNull
  public final TextView okTV;
  @NonNull
  public final View touchView;

  public MessageFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageTV,
      @NonNull TextView okTV, @NonNull View touchView) {
    this.rootView = rootView;
    this.messageTV = messageTV;
    this.okTV = okTV;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
