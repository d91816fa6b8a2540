/*
 * Keeps two HorizontalRecyclerView references, one of which also serves as the layout root
 * returned by getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.HorizontalRecyclerView;

public final class DualRecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final HorizontalRecyclerView rootLayout;

    @NonNull
    public final HorizontalRecyclerView primaryList;

    /**
     * Both arguments have the same type, so only their order tells the root apart from
     * primaryList; the same instance may also be passed for both.
     */
    public DualRecyclerLayoutBinding(@NonNull HorizontalRecyclerView rootLayout,
                                     @NonNull HorizontalRecyclerView primaryList) {
        this.rootLayout = rootLayout;
        this.primaryList = primaryList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
