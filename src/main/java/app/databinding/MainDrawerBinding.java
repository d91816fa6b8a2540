/*
 * Binds the main drawer layout. inflate loads main_drawer, and bind checks that the divider, fake
 * status bar and toolbar exist before building the binding, throwing if one is absent. The drawer
 * root itself fills both drawerRoot and drawerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class MainDrawerBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout drawerRoot;

    /**
     * This is the same object as drawerRoot, since bind passes rootView for both.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final Toolbar toolbar;

    public MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull View dividerView, @NonNull View fakeStatusBar, @NonNull Toolbar toolbar) {
        this.drawerRoot = rootView;
        this.drawerLayout = drawerLayout;
        this.dividerView = dividerView;
        this.fakeStatusBar = fakeStatusBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return drawerRoot;
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.main_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainDrawerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this labeled block
        // leaves id pointing at the first missing view.
        missingId: {
            // rootView must be a DrawerLayout, or this cast throws ClassCastException before any
            // lookup runs.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.fakeStatusBar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MainDrawerBinding((DrawerLayout) rootView, drawerLayout, dividerView,
                    fakeStatusBar, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
