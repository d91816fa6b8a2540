/*
 * Binds an already inflated loading layout. It finds the progress bar and message text under the
 * root and wraps them with the LinearLayout root, throwing if either view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar comes before messageText here, the reverse of the field order.
   */
  public LoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // id names the view currently being looked up, so when a lookup returns null the throw below
    // reports that view. messageText is only searched once progressBar has been found.
    int id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
        return new LoadingBinding((LinearLayout) rootView, progressBar, messageText);
      }
    }
    // Reached only after a failed lookup. getResourceName turns the id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
