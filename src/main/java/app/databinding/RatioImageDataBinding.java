/*
 * Abstract data-binding class for the item_my_wallpaper layout, holding a RatioImageView, an
 * ImageView, a FrameLayout and a TextView. inflate goes through DataBindingUtil, which creates the
 * concrete binding class generated for that layout, so callers do not construct this class
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvobex.view.RatioImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public abstract class RatioImageDataBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    @NonNull
    public final RatioImageView ratioImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    public RatioImageDataBinding(Object _bindingComponent, View _root,
                                 RatioImageView ratioImage, ImageView imageView, FrameLayout frameContainer,
                                 TextView titleText) {
        // The last argument is the number of observable local fields the binding tracks; zero
        // means it watches none.
        super(_bindingComponent, _root, 0);
        this.ratioImage = ratioImage;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

    public abstract void refreshBindings();

    @NonNull
    public static RatioImageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with a null root it is left
        // unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_my_wallpaper, root, attachToRoot);
    }
}
