/*
 * Holds references to a loading overlay's views, two images, a progress bar and a title over a
 * content frame, with rootLayout as the root returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ImageLoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final AppCompatImageView primaryImage;

    @NonNull
    public final AppCompatImageView secondaryImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * There is no inflate or bind method here, so the caller finds each view and passes it in; all
     * six must be non-null, as the annotations require.
     */
    public ImageLoadingBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout contentLayout,
        @NonNull 
        AppCompatImageView primaryImage,
        @NonNull 
        AppCompatImageView secondaryImage,
        @NonNull ProgressBar progressBar,
        @NonNull 
        AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
