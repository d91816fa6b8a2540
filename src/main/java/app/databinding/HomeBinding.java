/*
 * Gathers the views of a home screen layout so callers reach them through fields: two action text
 * layouts, a coins view, a menu icon, a tab bar, a view pager and three plain View fields named as
 * dividers and a separator. The constructor only stores the references it receives, and getRoot
 * returns the ConstraintLayout root. No listeners, adapters or content are set here, so whoever
 * creates this binding wires the tab bar, pager and actions itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextLayout;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ActionTextLayout firstActionText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final CoinsViewLayout coinsView;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ActionTextLayout secondActionText;
    @NonNull
    public final View separator;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TabLayout tabBar;

    /**
     * Parameter order is not field order, and topDivider, bottomDivider and separator share the
     * View type, so swapping them at a call site still compiles and binds the wrong view.
     */
    public HomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActionTextLayout firstActionText, @NonNull ActionTextLayout secondActionText, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull View separator, @NonNull CoinsViewLayout coinsView, @NonNull AppCompatImageView menuIcon, @NonNull TabLayout tabBar, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.separator = separator;
        this.coinsView = coinsView;
        this.menuIcon = menuIcon;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
