/*
 * Inflates the mystery wallpaper cover's children into a supplied container and keeps its title,
 * verify button and loading indicator, fetched by id afterwards. The container serves as root, and
 * nothing is checked for presence.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The mystery wallpaper cover's views (merged into the cover view itself): title, verify button and
 * the unlock loading indicator.
 */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final TextView tvMysteryTitle;

    /**
     * Typed as TextView although it acts as the verify button, so click handling is set on a
     * TextView.
     */
    @NonNull
    public final TextView btnMysteryVerify;

    @NonNull
    public final ProgressBar mysteryUnlockLoading;

    /**
     * Private; only inflate builds it.
     */
    private LoadingBinding(@NonNull ViewGroup rootView, @NonNull TextView tvMysteryTitle,
            @NonNull TextView btnMysteryVerify, @NonNull ProgressBar mysteryUnlockLoading) {
        this.rootView = rootView;
        this.tvMysteryTitle = tvMysteryTitle;
        this.btnMysteryVerify = btnMysteryVerify;
        this.mysteryUnlockLoading = mysteryUnlockLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge, so it always goes into parent and parent is the root.
     */
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Inflates the mystery_wallpaper_view layout, whose name differs from this class's; its
        // children join parent.
        inflater.inflate(R.layout.mystery_wallpaper_view, parent, true);
        // Each id is searched across parent's whole subtree.
        return new LoadingBinding(parent, parent.findViewById(R.id.tvMysteryTitle),
                parent.findViewById(R.id.btnMysteryVerify),
                parent.findViewById(R.id.mysteryUnlockLoading));
    }
}
