/*
 * Gives the general dialog's code typed fields for its content box, its message text and its two
 * buttons. inflate builds the layout and defers to bind. bind finds the four children under the
 * root by id once and passes them to the private constructor. getRoot returns the FrameLayout
 * root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for dialog_fragment_general: the content box with its text and the two buttons.
 */
public final class DialogFragmentGeneralBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView tvGeneralText;
    @NonNull
    public final TextView tvGeneralNegative;
    @NonNull
    public final TextView tvGeneralPositive;

    private DialogFragmentGeneralBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView tvGeneralText, @NonNull TextView tvGeneralNegative,
            @NonNull TextView tvGeneralPositive) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tvGeneralText = tvGeneralText;
        this.tvGeneralNegative = tvGeneralNegative;
        this.tvGeneralPositive = tvGeneralPositive;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so it keeps parent's layout params; it joins parent
        // below only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGeneralBinding bind(@NonNull View root) {
        // root must be this layout's root FrameLayout, since it is cast; the ids are read in
        // constructor order.
        return new DialogFragmentGeneralBinding((FrameLayout) root,
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.tvGeneralText),
                root.findViewById(R.id.tvGeneralNegative), root.findViewById(R.id.tvGeneralPositive));
    }
}
