/*
 * Inflates the unlock success layout and keeps its root and four child views. The children are
 * fetched directly with findViewById and stored as returned, with no presence check and no error
 * path. Only inflate can create it, because the constructor is private and there is no bind
 * method.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The unlock success screen: toolbar, history button, apply button and the native ad frame.
 */
public final class ActivityUnlockCompleteBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final FrameLayout adLayout;

    private ActivityUnlockCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ImageView ivHistory, @NonNull TextView tvApply, @NonNull FrameLayout adLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivHistory = ivHistory;
        this.tvApply = tvApply;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnlockCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_unlock_complete, null, false);
        // The ConstraintLayout cast throws ClassCastException if the layout's root is another
        // type; each lookup searches the root's whole subtree.
        return new ActivityUnlockCompleteBinding((ConstraintLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.ivHistory), root.findViewById(R.id.tvApply),
                root.findViewById(R.id.adLayout));
    }
}
