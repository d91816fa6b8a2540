/*
 * Abstract data binding base for the wallpaper_item layout that holds its four views as fields; a
 * concrete subclass supplies executeBindings and onRebind.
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

public abstract class RatioImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final RatioImageView ratioImage;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView valueText;

    public RatioImageBaseBinding(Object _bindingComponent, View _root, RatioImageView ratioImage, ImageView iconView, FrameLayout container, TextView valueText) {
        // The final 0 tells ViewDataBinding that this layout observes no fields, so no local field
        // slots are set up.
        super(_bindingComponent, _root, 0);
        this.ratioImage = ratioImage;
        this.iconView = iconView;
        this.container = container;
        this.valueText = valueText;
    }

    public abstract void onRebind();

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public static RatioImageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // DataBindingUtil inflates wallpaper_item and returns the binding class that data binding
        // maps to that layout, typed as this base.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_item, root, attachToRoot);
    }
}
