/*
 * Holds references to a mystery wallpaper item's views: a content layout with an image view and a
 * MysteryWallpaperView, rooted at rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class MysteryWallpaperItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MysteryWallpaperView wallpaperView;

    /**
     * There is no inflate or bind method here, so the caller looks up the three children and
     * passes them with the root, all non-null as the annotations require.
     */
    public MysteryWallpaperItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout contentLayout,
                                        @NonNull ImageView imageView,
                                        @NonNull MysteryWallpaperView wallpaperView) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.wallpaperView = wallpaperView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
