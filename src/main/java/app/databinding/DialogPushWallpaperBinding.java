/*
 * Gives the push wallpaper dialog typed access to its views. bind walks the required children in a
 * fixed order. The first absent view ends the walk and is named in the thrown exception. When all
 * six are present, bind wraps them with the root cast to FrameLayout. The constructor is public,
 * so a caller may also build the binding from views it found itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioLinearLayout;
import com.valvobex.wallpaper.ui.views.WallpaperPreviewLayout;

/**
 * View binding for the push wallpaper dialog: the preview in its ratio frame, the title, author,
 * apply and close views.
 */
public final class DialogPushWallpaperBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RatioLinearLayout radioView;
    @NonNull
    public final WallpaperPreviewLayout previewView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final ImageView ivClose;

    public DialogPushWallpaperBinding(@NonNull FrameLayout rootView, @NonNull RatioLinearLayout radioView,
            @NonNull WallpaperPreviewLayout previewView, @NonNull TextView tvTitle, @NonNull TextView tvAuthor,
            @NonNull TextView tvApply, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.radioView = radioView;
        this.previewView = previewView;
        this.tvTitle = tvTitle;
        this.tvAuthor = tvAuthor;
        this.tvApply = tvApply;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out to the throw below and skips the return, so
        // only a complete run reaches the constructor.
        missingId: {
            // id is assigned before each lookup so that after a break it still holds the id that
            // failed. For example, a missing tv_author leaves id at R.id.tv_author, and the
            // message names that view.
            id = R.id.radioView;
            RatioLinearLayout radioView = ViewBindings.findChildViewById(rootView, id);
            if (radioView == null) {
                break missingId;
            }

            id = R.id.previewView;
            WallpaperPreviewLayout previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Reached only when all six lookups found views, so none of the fields passed here is
            // null.
            return new DialogPushWallpaperBinding((FrameLayout) rootView, radioView, previewView, tvTitle,
                    tvAuthor, tvApply, ivClose);
        }
        // getResourceName turns the int id into its resource name for the message, and is only
        // reached with an id taken from the lookups above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
