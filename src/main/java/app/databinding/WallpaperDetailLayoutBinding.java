/*
 * Binds the twenty-five views of the wallpaper_detail_layout screen. These include content and ad
 * frames, a dim layer, author, like, subscribe and back controls, a coin entry, value and function
 * texts, ad-loading text, a guide overlay and a ConstraintLayout Group. inflate builds the view
 * tree and hands it to bind, which looks up each child by id and passes it to the constructor.
 * getRoot returns the root ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class WallpaperDetailLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout adFrameLayout;

    @NonNull
    public final View dialogDimLayer;

    @NonNull
    public final TextView tvWallpaperAuthor;

    @NonNull
    public final FrameLayout coinsEntryLayout;

    @NonNull
    public final View cancelLayout;

    @NonNull
    public final FrameLayout likeLayout;

    /**
     * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to every
     * view whose id it references, so hiding it hides all of them together.
     */
    @NonNull
    public final Group functionGroup;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSubscribe;

    @NonNull
    public final AppCompatImageView ivLikeWallpaper;

    @NonNull
    public final AppCompatImageView ivAuthor;

    @NonNull
    public final AppCompatImageView ivLuckyAction;

    @NonNull
    public final View okLayout;

    @NonNull
    public final View watchAdLayout;

    @NonNull
    public final TextView valueTV;

    @NonNull
    public final AppCompatTextView tvFunction;

    @NonNull
    public final TextView tvAdLoading;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final View valueLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View guideMask;

    @NonNull
    public final TextView guideLayout;

    /**
     * Parameter order must match the argument order in bind exactly. There are five FrameLayout,
     * six plain View and five TextView parameters, so swapping two of the same kind compiles and
     * silently binds the wrong views.
     */
    public WallpaperDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull FrameLayout flContent, @NonNull FrameLayout adFrameLayout,
                                        @NonNull View dialogDimLayer, @NonNull TextView tvWallpaperAuthor,
                                        @NonNull FrameLayout coinsEntryLayout, @NonNull View cancelLayout,
                                        @NonNull FrameLayout likeLayout, @NonNull Group functionGroup,
                                        @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSubscribe,
                                        @NonNull AppCompatImageView ivLikeWallpaper, @NonNull AppCompatImageView ivAuthor,
                                        @NonNull AppCompatImageView ivLuckyAction, @NonNull View okLayout,
                                        @NonNull View watchAdLayout, @NonNull TextView valueTV,
                                        @NonNull AppCompatTextView tvFunction, @NonNull TextView tvAdLoading,
                                        @NonNull FrameLayout adLayout, @NonNull View valueLayout,
                                        @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
                                        @NonNull View guideMask, @NonNull TextView guideLayout) {
        this.rootLayout = rootLayout;
        this.flContent = flContent;
        this.adFrameLayout = adFrameLayout;
        this.dialogDimLayer = dialogDimLayer;
        this.tvWallpaperAuthor = tvWallpaperAuthor;
        this.coinsEntryLayout = coinsEntryLayout;
        this.cancelLayout = cancelLayout;
        this.likeLayout = likeLayout;
        this.functionGroup = functionGroup;
        this.ivBack = ivBack;
        this.ivSubscribe = ivSubscribe;
        this.ivLikeWallpaper = ivLikeWallpaper;
        this.ivAuthor = ivAuthor;
        this.ivLuckyAction = ivLuckyAction;
        this.okLayout = okLayout;
        this.watchAdLayout = watchAdLayout;
        this.valueTV = valueTV;
        this.tvFunction = tvFunction;
        this.tvAdLoading = tvAdLoading;
        this.adLayout = adLayout;
        this.valueLayout = valueLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.guideMask = guideMask;
        this.guideLayout = guideLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Creation and lookup are kept apart, so bind can also wrap a view tree inflated elsewhere,
     * for example by setContentView.
     */
    @NonNull
    public static WallpaperDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_width and layout_height
        // are not resolved against any container. The view also stays unattached until the caller
        // adds it.
        return bind(inflater.inflate(R.layout.wallpaper_detail_layout, null, false));
    }

    @NonNull
    public static WallpaperDetailLayoutBinding bind(@NonNull View root) {
        // findViewById is generic, so each result is cast to its parameter's type only at runtime.
        // A view of another type throws ClassCastException, and an id that is not found yields
        // null, which is stored unchanged. The root cast likewise fails if the layout root is not
        // a ConstraintLayout.
        return new WallpaperDetailLayoutBinding((ConstraintLayout) root,
                root.findViewById(R.id.fl_content), root.findViewById(R.id.adFrameLayout),
                root.findViewById(R.id.dialogDimLayer), root.findViewById(R.id.tvWallpaperAuthor),
                root.findViewById(R.id.coinsEntryLayout), root.findViewById(R.id.cancelLayout),
                root.findViewById(R.id.likeLayout), root.findViewById(R.id.functionGroup),
                root.findViewById(R.id.ivBack), root.findViewById(R.id.ivSubscribe),
                root.findViewById(R.id.ivLikeWallpaper), root.findViewById(R.id.ivAuthor),
                root.findViewById(R.id.ivLuckyAction), root.findViewById(R.id.okLayout),
                root.findViewById(R.id.watchAdLayout), root.findViewById(R.id.valueTV),
                root.findViewById(R.id.tvFunction), root.findViewById(R.id.tvAdLoading),
                root.findViewById(R.id.adLayout), root.findViewById(R.id.valueLayout),
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.nameText),
                root.findViewById(R.id.guideMask), root.findViewById(R.id.guideLayout));
    }
}
