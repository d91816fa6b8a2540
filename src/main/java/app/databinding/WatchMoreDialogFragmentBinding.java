/*
 * Holds the views of the watch-more dialog layout. inflate creates the layout and hands it to
 * bind, which finds the two message texts and the OK text under the root and builds the holder.
 * The layout root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding for watch_more_dialog_fragment: the earned amount, the message and the OK button.
 */
public final class WatchMoreDialogFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView message1TV;
    @NonNull
    public final TextView message2TV;
    @NonNull
    public final TextView okTV;

    private WatchMoreDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView message1TV,
            @NonNull TextView message2TV, @NonNull TextView okTV) {
        this.rootView = rootView;
        this.message1TV = message1TV;
        this.message2TV = message2TV;
        this.okTV = okTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatchMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached even when attaching, so the parent's layout params still apply but
        // bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.watch_more_dialog_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchMoreDialogFragmentBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; the three texts are found by
        // id among its descendants.
        return new WatchMoreDialogFragmentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.message1TV), rootView.findViewById(R.id.message2TV),
                rootView.findViewById(R.id.okTV));
    }
}
