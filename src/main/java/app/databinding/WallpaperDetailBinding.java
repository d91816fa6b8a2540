/*
 * Binds the fragment_parallax_detail layout: a ConstraintLayout root with a content layout, a
 * parallax preview surface, a wallpaper image, a loading bar and a mystery view. inflate creates
 * the root against an optional parent, attaches it only on request, and fills the constructor from
 * findViewById lookups. The constructor just stores the six views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

public final class WallpaperDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootConstraintLayout;
    @NonNull
    public final ParallaxPreviewSurfaceView parallaxPreview;
    @NonNull
    public final ImageView wallpaperImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final MysteryWallpaperView mysteryView;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * contentLayout is the second parameter here but the last field, so positional callers must
     * follow this parameter order, not the field order.
     */
    public WallpaperDetailBinding(@NonNull ConstraintLayout rootConstraintLayout,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull ParallaxPreviewSurfaceView parallaxPreview,
                                  @NonNull ImageView wallpaperImage,
                                  @NonNull ProgressBar loadingBar,
                                  @NonNull MysteryWallpaperView mysteryView) {
        this.rootConstraintLayout = rootConstraintLayout;
        this.contentLayout = contentLayout;
        this.parallaxPreview = parallaxPreview;
        this.wallpaperImage = wallpaperImage;
        this.loadingBar = loadingBar;
        this.mysteryView = mysteryView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootConstraintLayout;
    }

    /** Inflates fragment_parallax_detail, the same parallax detail layout as ParallaxPreviewBinding. */
    @NonNull
    public static WallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // parent; it is added separately below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_parallax_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout ids differ from the field names: parallaxView fills parallaxPreview,
        // previewImage fills wallpaperImage and progressBar fills loadingBar. The lookups are not
        // checked for presence.
        return new WallpaperDetailBinding((ConstraintLayout) root, root.findViewById(R.id.contentLayout),
                root.findViewById(R.id.parallaxView), root.findViewById(R.id.previewImage),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.mysteryView));
    }
}
