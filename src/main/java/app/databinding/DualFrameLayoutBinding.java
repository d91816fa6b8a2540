/*
 * Keeps two FrameLayout references from one layout behind the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualFrameLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    public DualFrameLayoutBinding(@NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot answers with leftFrame, so any code that attaches or inspects the root through
        // ViewBinding works with that frame and never with rightFrame.
        return leftFrame;
    }
}
