/*
 * Holds the views of activity_wallpaper_detail_test; bind finds them with plain findViewById calls
 * and the constructor stores them. The constructor also fills nine alias fields from five of its
 * arguments: tipsLayout and guideLayout are likeLayout, tipsArrow and guideMask are watchAdLayout,
 * cardView, previewCard and wallpaperCard are adFrameLayout, downloadButton is tvFunction, and
 * adPlaceholder is tvAdLoading. Because each alias is the same object, a listener, visibility or
 * size set through one name shows through all the others, and a later setOnClickListener replaces
 * the one set under another name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds the test variant of the wallpaper detail screen (activity_wallpaper_detail_test). The like
 * panel, its arrow and the bottom card are read under several names by the shared click and
 * observer classes; those names are kept as further fields that hold the same views.
 */
public final class DetailTestActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivLuckyAction;

    @NonNull
    public final FrameLayout coinsEntryLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView tvWallpaperAuthor;

    @NonNull
    public final AppCompatImageView ivAuthor;

    @NonNull
    public final AppCompatImageView ivLikeWallpaper;

    @NonNull
    public final AppCompatTextView tvFunction;

    @NonNull
    public final Group functionGroup;

    @NonNull
    public final CardView adFrameLayout;

    @NonNull
    public final TextView tvAdLoading;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final View dialogDimLayer;

    @NonNull
    public final FrameLayout likeLayout;

    @NonNull
    public final View cancelLayout;

    @NonNull
    public final View okLayout;

    @NonNull
    public final View watchAdLayout;

    /** The like panel (likeLayout). */
    @NonNull
    public final FrameLayout tipsLayout;

    /**
     * Same view as likeLayout and tipsLayout.
     */
    @NonNull
    public final FrameLayout guideLayout;

    /** The like panel's arrow (watchAdLayout). */
    @NonNull
    public final View tipsArrow;

    /**
     * Same view as watchAdLayout and tipsArrow.
     */
    @NonNull
    public final View guideMask;

    /** The bottom card (adFrameLayout), flattened while the like panel is open. */
    @NonNull
    public final CardView cardView;

    /**
     * Same card as adFrameLayout and cardView.
     */
    @NonNull
    public final CardView previewCard;

    /**
     * Another name for adFrameLayout, so it shares every change made through cardView or
     * previewCard.
     */
    @NonNull
    public final CardView wallpaperCard;

    /** The function button (tvFunction) while it offers the download. */
    @NonNull
    public final AppCompatTextView downloadButton;

    /** The ad loading text (tvAdLoading). */
    @NonNull
    public final TextView adPlaceholder;

    /**
     * Parameter order must match the argument order in bind; two views of the same type swapped
     * there would be stored under each other's names with no error.
     */
    public DetailTestActivityBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flContent,
                                     @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLuckyAction,
                                     @NonNull FrameLayout coinsEntryLayout, @NonNull TextView countText,
                                     @NonNull TextView tvWallpaperAuthor, @NonNull AppCompatImageView ivAuthor,
                                     @NonNull AppCompatImageView ivLikeWallpaper, @NonNull AppCompatTextView tvFunction,
                                     @NonNull Group functionGroup, @NonNull CardView adFrameLayout,
                                     @NonNull TextView tvAdLoading, @NonNull FrameLayout adLayout,
                                     @NonNull View dialogDimLayer, @NonNull FrameLayout likeLayout,
                                     @NonNull View cancelLayout, @NonNull View okLayout, @NonNull View watchAdLayout) {
        this.rootLayout = rootLayout;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.ivLuckyAction = ivLuckyAction;
        this.coinsEntryLayout = coinsEntryLayout;
        this.countText = countText;
        this.tvWallpaperAuthor = tvWallpaperAuthor;
        this.ivAuthor = ivAuthor;
        this.ivLikeWallpaper = ivLikeWallpaper;
        this.tvFunction = tvFunction;
        this.functionGroup = functionGroup;
        this.adFrameLayout = adFrameLayout;
        this.tvAdLoading = tvAdLoading;
        this.adLayout = adLayout;
        this.dialogDimLayer = dialogDimLayer;
        this.likeLayout = likeLayout;
        this.cancelLayout = cancelLayout;
        this.okLayout = okLayout;
        this.watchAdLayout = watchAdLayout;
        // Aliases are assigned after the originals and point to the same views; nothing is copied.
        this.tipsLayout = likeLayout;
        this.guideLayout = likeLayout;
        this.tipsArrow = watchAdLayout;
        this.guideMask = watchAdLayout;
        this.cardView = adFrameLayout;
        this.previewCard = adFrameLayout;
        this.wallpaperCard = adFrameLayout;
        this.downloadButton = tvFunction;
        this.adPlaceholder = tvAdLoading;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailTestActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wallpaper_detail_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailTestActivityBinding bind(@NonNull View root) {
        // findViewById also checks the root itself and returns null for an id not in the layout.
        // No check follows, so a missing id leaves its field and that field's aliases null, where
        // the other bindings throw.
        return new DetailTestActivityBinding((ConstraintLayout) root, root.findViewById(R.id.fl_content),
                root.findViewById(R.id.ivBack), root.findViewById(R.id.ivLuckyAction),
                root.findViewById(R.id.coinsEntryLayout), root.findViewById(R.id.countText),
                root.findViewById(R.id.tvWallpaperAuthor), root.findViewById(R.id.ivAuthor),
                root.findViewById(R.id.ivLikeWallpaper), root.findViewById(R.id.tvFunction),
                root.findViewById(R.id.functionGroup), root.findViewById(R.id.adFrameLayout),
                root.findViewById(R.id.tvAdLoading), root.findViewById(R.id.adLayout),
                root.findViewById(R.id.dialogDimLayer), root.findViewById(R.id.likeLayout),
                root.findViewById(R.id.cancelLayout), root.findViewById(R.id.okLayout),
                root.findViewById(R.id.watchAdLayout));
    }
}
