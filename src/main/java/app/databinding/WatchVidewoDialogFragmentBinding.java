/*
 * Holds the views of the watch_videwo dialog layout. inflate creates the layout and passes it to
 * bind, which finds the message and OK texts by id and builds the holder around a LinearLayout
 * root.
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
 * View binding for watch_videwo_dialog_fragment: the message and its OK button.
 */
public final class WatchVidewoDialogFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView messageTV;
    @NonNull
    public final TextView okTV;

    private WatchVidewoDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTV,
            @NonNull TextView okTV) {
        this.rootView = rootView;
        this.messageTV = messageTV;
        this.okTV = okTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatchVidewoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the parent's layout params apply while bind still gets the layout
        // root itself.
        View root = inflater.inflate(R.layout.watch_videwo_dialog_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchVidewoDialogFragmentBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout root isn't a LinearLayout.
        return new WatchVidewoDialogFragmentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.messageTV), rootView.findViewById(R.id.okTV));
    }
}
