/*
 * Wraps the set-as progress screen and adds three setters that write straight to its views, so
 * callers update the progress bar, percent text and action button without holding the views.
 * inflate finds the three children by id and builds the binding in one step; there is no separate
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for fragment_set_as_progress: the progress bar, its percent text and the action
 * button, with the progress, progressText and buttonEnabled values set straight on those views.
 */
public final class FragmentSetAsProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final TextView actionButton;

  public FragmentSetAsProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** A null value shows as 0, as a data binding unboxes it. */
  public void setProgress(@Nullable Integer progress) {
    progressBar.setProgress(progress == null ? 0 : progress);
  }

  public void setProgressText(@Nullable String text) {
    // A null text is passed through to TextView.setText, which then shows nothing.
    progressText.setText(text);
  }

  public void setButtonEnabled(boolean enabled) {
    // Only enables or disables the button; this binding sets no click listener on it.
    actionButton.setEnabled(enabled);
  }

  @NonNull
  public static FragmentSetAsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the LinearLayout itself, which is then added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_as_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to LinearLayout and the three children are found by id without a null check
    // before they are stored.
    return new FragmentSetAsProgressBinding((LinearLayout) root,
        root.findViewById(R.id.progress_bar), root.findViewById(R.id.progress_text),
        root.findViewById(R.id.action_button));
  }
}
