/*
 * Holds references to a loading screen's root LinearLayout, its message text and its progress bar;
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Five views are accepted but only rootView, message and progress are kept; the contentLayout
     * and textView arguments are not stored in any field.
     */
    public LoadingBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatTextView message, @NonNull LinearLayout contentLayout,
                           @NonNull ProgressBar progress, @NonNull AppCompatTextView textView) {
        this.rootLayout = rootView;
        this.messageText = message;
        this.progressBar = progress;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
