/*
 * Holds the views of an image preview: a ConstraintLayout root, a FrameLayout container, a loading
 * ProgressBar and the preview ImageView. It only stores the views and returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 图片预览Binding
 */
public final class ImagePreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView previewImage;

    /**
     * The constructor takes previewImage before loadingBar, though the fields are declared the
     * other way round; because the two types differ, passing them swapped fails to compile.
     */
    public ImagePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull ImageView previewImage,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.container = container;
        this.loadingBar = loadingBar;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
