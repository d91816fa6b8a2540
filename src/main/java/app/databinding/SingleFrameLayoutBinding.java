/*
 * Exposes a layout made of a single FrameLayout through the ViewBinding interface; that
 * FrameLayout is both the only field and the root returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleFrameLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameRoot;

    public SingleFrameLayoutBinding(@NonNull FrameLayout frameRoot) {
        this.frameRoot = frameRoot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frameRoot;
    }
}
