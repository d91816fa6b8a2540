/*
 * Gives typed access to the video wallpaper layout's views, a player view, progress bar, image and
 * mystery view inside a content layout. inflate loads video_wallpaper, and bind finds each child
 * by id under the root.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class VideoWallpaperBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MysteryWallpaperView mysteryView;

    /**
     * PlayerView comes from ExoPlayer's UI library and shows the video playback.
     */
    @NonNull
    public final PlayerView playerView;

    public VideoWallpaperBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull ImageView imageView,
                                  @NonNull ProgressBar progressBar,
                                  @NonNull MysteryWallpaperView mysteryView,
                                  @NonNull PlayerView playerView) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.mysteryView = mysteryView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoWallpaperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params. parent carries
        // no annotation, and the manual addView needs it to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.video_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoWallpaperBinding bind(@NonNull View root) {
        // root must be a ConstraintLayout, or the cast throws. findViewById searches root and its
        // descendants and returns null for an absent id, and that null is stored as is.
        return new VideoWallpaperBinding((ConstraintLayout) root,
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.imageView),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.mysteryView),
                root.findViewById(R.id.playerView));
    }
}
