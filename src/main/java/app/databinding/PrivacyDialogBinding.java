/*
 * Declares the privacy dialog's views and its LogoViewModel variable for data binding, while the
 * concrete subclass supplies setViewModel and the binding logic. The five views are passed in
 * through the subclass constructor and fixed from then on. inflate goes through DataBindingUtil
 * with the privacy_dialog layout, which creates the class registered for that layout and returns
 * it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import logo.LogoViewModel;

/**
 * Base data binding for the privacy dialog layout (privacy_dialog); LogoContentBinding fills it
 * in. privacyText is the content text, logoText and descriptionText the negative and positive
 * buttons.
 */
public abstract class PrivacyDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView privacyText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView logoText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View touchView;

    /**
     * Set through the subclass's setViewModel. getViewModel reads it and returns null until then.
     */
    @Bindable
    protected LogoViewModel mViewModel;

    protected PrivacyDialogBinding(Object _bindingComponent, View _root, TextView privacyText,
            View divider, TextView logoText, TextView descriptionText, View touchView) {
        // Passes 0 as the count of observed fields at this level.
        super(_bindingComponent, _root, 0);
        this.privacyText = privacyText;
        this.divider = divider;
        this.logoText = logoText;
        this.descriptionText = descriptionText;
        this.touchView = touchView;
    }

    /**
     * Each subclass must store the model and schedule its own rebind.
     */
    public abstract void setViewModel(@Nullable LogoViewModel viewModel);

    @Nullable
    public LogoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the dialog root is not attached and takes no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.privacy_dialog, root, attachToRoot);
    }
}
