/*
 * Inflates a video wallpaper layout and wraps its ConstraintLayout root with a content container,
 * a preview image, a loading bar, a mystery wallpaper view and a player view. Each of these views
 * is found by id.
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
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class VideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final PlayerView playerView;

  public VideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView previewImage,
      @NonNull ProgressBar loadingBar, @NonNull MysteryWallpaperView mysteryView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.container = container;
    this.previewImage = previewImage;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the video wallpaper layout (content, player, cover image, progress, mystery cover). */
  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params during inflation. It receives the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Ids differ from field names: contentLayout fills container, imageView fills previewImage and
    // progressBar fills loadingBar, while mysteryView and playerView match. The root must be a
    // ConstraintLayout or the cast throws.
    return new VideoPreviewBinding((ConstraintLayout) root, root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.imageView), root.findViewById(R.id.progressBar),
        root.findViewById(R.id.mysteryView), root.findViewById(R.id.playerView));
  }
}
