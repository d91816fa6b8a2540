/*
 * Wraps the lucky-award dialog layout so callers reach its views through final fields that never
 * change after construction. inflate builds the view tree, adds it to the parent when asked, then
 * hands the root to bind. bind looks up each child by id and casts the root to LinearLayout.
 */
package app.databinding;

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
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

/**
 * View binding for dialog_fragment_lucky_award: the balance, the award text, the ok button and the
 * spin-again button.
 */
public final class DialogFragmentLuckyAwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CoinsViewLayout coinLayout;
    @NonNull
    public final TextView tvAwardText;
    @NonNull
    public final FrameLayout okLayout;
    @NonNull
    public final TextView tvAwardOk;
    @NonNull
    public final FrameLayout flAgain;
    @NonNull
    public final TextView tvAwardAgain;

    /**
     * Private, so instances come only from bind and every field is set from one lookup pass over
     * the same root.
     */
    private DialogFragmentLuckyAwardBinding(@NonNull LinearLayout rootView,
            @NonNull CoinsViewLayout coinLayout, @NonNull TextView tvAwardText,
            @NonNull FrameLayout okLayout, @NonNull TextView tvAwardOk,
            @NonNull FrameLayout flAgain, @NonNull TextView tvAwardAgain) {
        this.rootView = rootView;
        this.coinLayout = coinLayout;
        this.tvAwardText = tvAwardText;
        this.okLayout = okLayout;
        this.tvAwardOk = tvAwardOk;
        this.flAgain = flAgain;
        this.tvAwardAgain = tvAwardAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLuckyAwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // the parent. When attaching, the root is added by hand, so the binding still wraps the
        // inflated LinearLayout.
        View root = inflater.inflate(R.layout.dialog_fragment_lucky_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLuckyAwardBinding bind(@NonNull View rootView) {
        // Finds each child with findViewById on the root and casts the root itself to
        // LinearLayout, so a root of any other type throws ClassCastException here.
        return new DialogFragmentLuckyAwardBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.coinLayout), rootView.findViewById(R.id.tvAwardText),
                rootView.findViewById(R.id.okLayout), rootView.findViewById(R.id.tvAwardOk),
                rootView.findViewById(R.id.flAgain), rootView.findViewById(R.id.tvAwardAgain));
    }
}
