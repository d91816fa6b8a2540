/*
 * Pairs a LinearLayout root with one TextView; getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearRoot;

    @NonNull
    public final TextView textView;

    /**
     * The parameter called root is stored in linearRoot, the field getRoot returns.
     */
    public LinearTextLayoutBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.linearRoot = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return linearRoot;
    }
}
