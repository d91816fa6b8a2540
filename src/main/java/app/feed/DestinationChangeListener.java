/*
 * Reacts to navigation destination changes for one of two fragments, with pageType choosing the
 * branch. For pageType 0 the wallpapers feed refreshes its view model's wallpaper state at once if
 * the NavController is on the main fragment, and otherwise marks the refresh as pending. Any other
 * pageType treats the fragment as MainFragment. On the main destination, a "destination" intent
 * extra equal to "coin_center" is consumed and opens the coin center; without it, the main view
 * model's dialog check is started at most once, guarded by a flag kept on that view model.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.main.MainFragment;

import java.util.Objects;

import runtime.Intrinsics;
import mainui.CheckDialogsShowConditionJob;
import mainui.MainViewModel;
import app.navigation.NavigationHelper;
import ud.BuildersKt;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    /**
     * Sets the concrete type the fragment must have: 0 needs a WallpapersFeedFragment and any
     * other value a MainFragment, or the cast in onDestinationChanged throws ClassCastException.
     */
    public final int pageType;
    public final Fragment fragment;

    public DestinationChangeListener(Fragment fragment, int i) {
        this.pageType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        MainViewModel mainViewModel;
        switch (this.pageType) {
            case 0:
                WallpapersFeedFragment wallpapersFeedFragment = (WallpapersFeedFragment) this.fragment;
                Intrinsics.i(wallpapersFeedFragment, "this$0");
                Intrinsics.i(navController, "<anonymous parameter 0>");
                Intrinsics.i(navDestination, "<anonymous parameter 1>");
                // Reads the current destination from the fragment's own NavController instead of
                // using the navDestination argument.
                NavDestination currentDestination = FragmentKt.findNavController(wallpapersFeedFragment).getCurrentDestination();
                // A null current destination becomes id 0, which no generated resource id has, so
                // it is handled as being away from the main fragment.
                int id = currentDestination != null ? currentDestination.getId() : 0;
                boolean z = false;
                if (id == R.id.main_fragment) {
                    z = true;
                }
                if (z) {
                    wallpapersFeedFragment.getViewModel().refreshWallpaperState();
                    return;
                } else {
                    // Away from the main screen the refresh is only flagged on the view model, not
                    // run.
                    wallpapersFeedFragment.getViewModel().refreshPending = true;
                    return;
                }
            default:
                MainFragment mainFragment = (MainFragment) this.fragment;
                int i = MainFragment.ZERO;
                Intrinsics.i(mainFragment, "this$0");
                Intrinsics.i(navController, "<anonymous parameter 0>");
                Intrinsics.i(navDestination, "<anonymous parameter 1>");
                if (mainFragment.isOnMainDestination()) {
                    Intent intent = mainFragment.requireActivity().getIntent();
                    String stringExtra = intent.getStringExtra("destination");
                    if (stringExtra != null && Intrinsics.d(stringExtra, "coin_center")) {
                        // The extra is removed before navigating, so a later return to the main
                        // destination does not open the coin center again.
                        intent.removeExtra("destination");
                        FragmentActivity requireActivity = mainFragment.requireActivity();
                        Intrinsics.h(requireActivity, "requireActivity()");
                        NavigationHelper.openCoinCenter(requireActivity, "push", null, false, 24);
                        return;
                    }
                    // The job gets the application context because it runs in the view model's
                    // scope and can outlive the fragment.
                    final Context applicationContext = mainFragment.requireContext().getApplicationContext();
                    mainViewModel = mainFragment.getMainViewModel();
                    Intrinsics.h(applicationContext, "applicationContext");
                    Objects.requireNonNull(mainViewModel);
                    // Start the dialog check only once
                    if (!mainViewModel.checkingDialogs) {
                        // The flag is set before the coroutine launches, so a destination change
                        // that arrives while the job runs sees it and does not launch a second
                        // one.
                        mainViewModel.checkingDialogs = true;
                        BuildersKt.c(ViewModelKt.getViewModelScope(mainViewModel), null,
                                new CheckDialogsShowConditionJob(mainViewModel, applicationContext, null), 3);
                    }
                }
                return;
        }
    }
}
