package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the main drawer screen; drawerRoot is the root passed in and drawerLayout is
 * stored separately, while getRoot returns drawerRoot.
 */
public final class MainDrawerBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout drawerRoot;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final Toolbar toolbar;

    public MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull View dividerView, @NonNull Toolbar toolbar) {
        this.drawerRoot = rootView;
        this.drawerLayout = drawerLayout;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return drawerRoot;
    }
}
