/*
 * Inflates the action view children into the caller's container and keeps references to its text
 * and logo views. They are found by id on that container after inflation, with no presence check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The action text layout's views (merged into the layout itself): the text and the logo beside it.
 */
public final class LayoutActionViewBinding implements ViewBinding {
    /**
     * Whatever container inflate received, typed as a plain ViewGroup.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final ImageView ivActionLogo;

    /**
     * Private; instances come only from inflate.
     */
    private LayoutActionViewBinding(@NonNull ViewGroup rootView, @NonNull TextView tvText, @NonNull ImageView ivActionLogo) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.ivActionLogo = ivActionLogo;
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
    public static LayoutActionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        inflater.inflate(R.layout.layout_action_view, parent, true);
        // Each findViewById searches all of parent's subtree, so these ids must be unique within
        // it.
        return new LayoutActionViewBinding(parent, parent.findViewById(R.id.tvText), parent.findViewById(R.id.ivActionLogo));
    }
}
