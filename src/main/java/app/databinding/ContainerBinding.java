/*
 * Keeps references to two FrameLayouts of one layout; getRoot returns rootLayout as the view to
 * attach, while contentFrame is exposed only through its field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout rootLayout;

    public ContainerBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
