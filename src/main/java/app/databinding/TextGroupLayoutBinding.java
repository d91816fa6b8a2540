/*
 * Holds an outer ConstraintLayout root, a divider View and a second ConstraintLayout, plus title,
 * subtitle and action texts. The constructor only stores references. getRoot returns rootLayout,
 * not contentLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextGroupLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * rootLayout and contentLayout share a type, as do the three texts. A caller that swaps them
     * gets the wrong root from getRoot or the wrong text in a field, with no compile error.
     */
    public TextGroupLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
                                  @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
