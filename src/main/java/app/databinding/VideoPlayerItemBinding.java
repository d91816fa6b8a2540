/*
 * Inflates layout_wallpaper_video, whose root is an ExoPlayer PlayerView, and wraps it. The same
 * PlayerView fills both root and playerView, so either field reaches the player.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import java.util.Objects;

public final class VideoPlayerItemBinding implements ViewBinding {
    @NonNull
    public final PlayerView root;
    @NonNull
    public final PlayerView playerView;

    public VideoPlayerItemBinding(@NonNull PlayerView root, @NonNull PlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static VideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent) {

        // attachToRoot is false, so inflation never attaches the view; attaching is left to the
        // explicit addView below.
        View binding = inflater.inflate(R.layout.layout_wallpaper_video, parent, false);
        // parent is marked nullable, so the view is only added when a parent is given.
        if (parent != null) {
            parent.addView(binding);
        }
        Objects.requireNonNull(binding, "rootView");
        // The cast throws ClassCastException if the layout's root is not a PlayerView. The one
        // view is passed twice because root and playerView are the same widget.
        PlayerView view = (PlayerView) binding;
        return new VideoPlayerItemBinding(view, view);
    }
}
