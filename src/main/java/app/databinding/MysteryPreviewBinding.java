/*
 * Binds the mystery_preview layout. inflate creates the root against an optional parent, attaches
 * it only on request, and looks up the content layout, image and mystery view by id. The
 * constructor just stores the four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

/**
 * 神秘壁纸预览Binding
 */
public final class MysteryPreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MysteryWallpaperView mysteryView;

    public MysteryPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView image,
            @NonNull MysteryWallpaperView mysteryView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.image = image;
        this.mysteryView = mysteryView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MysteryPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from that
        // parent. The root is then added separately when asked, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.mystery_preview, parent, false);
        if (attachToParent) parent.addView(root);
        // These lookups are not checked for presence, unlike DiyEditorBinding.inflate; each result
        // is cast to its constructor parameter type.
        return new MysteryPreviewBinding((ConstraintLayout) root,
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.image),
                root.findViewById(R.id.mysteryView));
    }
}
