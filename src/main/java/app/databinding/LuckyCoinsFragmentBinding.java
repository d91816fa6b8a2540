/*
 * Gives the lucky coins screen typed access to its views. inflate loads the lucky_coins_fragment
 * layout and hands the root to bind, which looks up each child by id and wraps the two included
 * layouts in their own bindings. The fields are set once in the constructor and never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the lucky coins screen; errorView and luckyGroup are nested bindings of
 * included layouts, and getRoot is the outer frame, not watchAdLayout.
 */
public final class LuckyCoinsFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final View cancelLayout;

    @NonNull
    public final View dialogLayout;

    @NonNull
    public final SimpleTextBinding errorView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final CoinsLuckyContentBinding luckyGroup;

    @NonNull
    public final View okLayout;

    @NonNull
    public final ConstraintLayout watchAdLayout;

    public LuckyCoinsFragmentBinding(@NonNull FrameLayout rootView, @NonNull View cancelLayout,
            @NonNull View dialogLayout, @NonNull SimpleTextBinding errorView,
            @NonNull AppCompatImageView ivClose, @NonNull ProgressBar loadingView,
            @NonNull CoinsLuckyContentBinding luckyGroup, @NonNull View okLayout,
            @NonNull ConstraintLayout watchAdLayout) {
        this.rootFrame = rootView;
        this.cancelLayout = cancelLayout;
        this.dialogLayout = dialogLayout;
        this.errorView = errorView;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.luckyGroup = luckyGroup;
        this.okLayout = okLayout;
        this.watchAdLayout = watchAdLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static LuckyCoinsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuckyCoinsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build layout params. The view
        // is added by hand afterwards, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.lucky_coins_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyCoinsFragmentBinding bind(@NonNull View rootView) {
        // The cast needs a FrameLayout root. errorView and luckyGroup go to the nested bind
        // methods, which build their own view sets from those subtrees; the other views come from
        // findViewById anywhere under rootView.
        return new LuckyCoinsFragmentBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.cancelLayout), rootView.findViewById(R.id.dialogLayout),
                SimpleTextBinding.bind(rootView.findViewById(R.id.errorView)),
                rootView.findViewById(R.id.ivClose), rootView.findViewById(R.id.loadingView),
                CoinsLuckyContentBinding.bind(rootView.findViewById(R.id.luckyGroup)),
                rootView.findViewById(R.id.okLayout), rootView.findViewById(R.id.watchAdLayout));
    }
}
