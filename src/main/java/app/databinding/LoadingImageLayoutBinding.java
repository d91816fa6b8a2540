/*
 * Binds the four views of a preview layout: a ConstraintLayout root, a FrameLayout content slot,
 * an ImageView and a ProgressBar. bind builds an instance from an already inflated root by looking
 * up ids, and getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class LoadingImageLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    public LoadingImageLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout loadingContainer,
                                     @NonNull ImageView imageView, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.loadingContainer = loadingContainer;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Binds layout_wallpaper_preview: loadingContainer is its fl_content, progressBar its loadingBar. */
    @NonNull
    public static LoadingImageLayoutBinding bind(@NonNull View root) {
        // The cast throws ClassCastException when root is not a ConstraintLayout. Each
        // findViewById result goes straight to the constructor without a check, so an id that is
        // not found leaves the matching field null.
        return new LoadingImageLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.fl_content),
                root.findViewById(R.id.imageView), root.findViewById(R.id.loadingBar));
    }
}
