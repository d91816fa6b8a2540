/*
 * Inflates the action ad text views into a given parent and returns references to them, using the
 * parent as root. The children are found with findViewById on the parent after inflation and
 * stored as returned, with no check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The action text state view's views (merged into the view itself): icon and text in one column, and the loading indicator.
 */
public final class LayoutActionAdTextBinding implements ViewBinding {
    /**
     * Typed as ViewGroup because it is whatever container the caller supplied.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final LinearLayout llTextAction;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Private, so inflate is the only way to get an instance.
     */
    private LayoutActionAdTextBinding(@NonNull ViewGroup rootView, @NonNull LinearLayout llTextAction, @NonNull ImageView ivAction, @NonNull TextView tvText, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.llTextAction = llTextAction;
        this.ivAction = ivAction;
        this.tvText = tvText;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge, so it always goes into parent and parent is the root.
     */
    @NonNull
    public static LayoutActionAdTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // The view returned by inflate is not kept; the children are reached through parent
        // instead.
        inflater.inflate(R.layout.layout_action_ad_text, parent, true);
        // Each lookup covers the whole parent subtree, so these ids must not clash with views the
        // parent already holds.
        return new LayoutActionAdTextBinding(parent, parent.findViewById(R.id.llTextAction), parent.findViewById(R.id.ivAction), parent.findViewById(R.id.tvText), parent.findViewById(R.id.loadingBar));
    }
}
