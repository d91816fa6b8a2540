/*
 * Binds the views of the general ad dialog layout, so the dialog code can set its image, text and
 * buttons through fields. inflate creates the tree and calls bind, which finds each view once by
 * id and builds the binding. getRoot returns the FrameLayout root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.views.ActionTextStateView;

/**
 * View binding for dialog_fragment_general_ad: the dimmed background, the dialog image with its
 * state icon and text, the footer with the two buttons and the bottom ad container.
 */
public final class DialogFragmentGeneralAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View bgAnimeView;
    @NonNull
    public final ImageView ivBgGeneral;
    @NonNull
    public final ImageView ivGeneralState;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView tvOk;
    /**
     * The view found as tvAgain is taken as an ActionTextStateView; a view of another class under
     * that id would throw ClassCastException in bind.
     */
    @NonNull
    public final ActionTextStateView tvAgain;
    @NonNull
    public final FrameLayout adBottomView;

    private DialogFragmentGeneralAdBinding(@NonNull FrameLayout rootView, @NonNull View bgAnimeView,
            @NonNull ImageView ivBgGeneral, @NonNull ImageView ivGeneralState,
            @NonNull TextView tvContent, @NonNull LinearLayout footer, @NonNull TextView tvOk,
            @NonNull ActionTextStateView tvAgain, @NonNull FrameLayout adBottomView) {
        this.rootView = rootView;
        this.bgAnimeView = bgAnimeView;
        this.ivBgGeneral = ivBgGeneral;
        this.ivGeneralState = ivGeneralState;
        this.tvContent = tvContent;
        this.footer = footer;
        this.tvOk = tvOk;
        this.tvAgain = tvAgain;
        this.adBottomView = adBottomView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGeneralAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only lends its layout params; addView below
        // attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_general_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGeneralAdBinding bind(@NonNull View root) {
        // Each id is looked up once under root and passed in constructor order: background, image,
        // state icon, text, footer, ok, again and ad container.
        return new DialogFragmentGeneralAdBinding((FrameLayout) root,
                root.findViewById(R.id.bgAnimeView), root.findViewById(R.id.ivBgGeneral),
                root.findViewById(R.id.ivGeneralState), root.findViewById(R.id.tvContent),
                root.findViewById(R.id.footer), root.findViewById(R.id.tvOk),
                root.findViewById(R.id.tvAgain), root.findViewById(R.id.adBottomView));
    }
}
