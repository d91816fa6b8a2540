/*
 * Sets the drawer's lock mode on every navigation destination change of the main screen.
 */
package mainui

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.main.MainActivity

/**
 * The drawer belongs to the main screen: it can be opened there only, and it is closed and locked
 * on every other destination.
 */
class NavDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val drawerLayout = activity.binding.drawerLayout
        // LOCK_MODE_LOCKED_CLOSED also closes an open drawer, so leaving the main destination
        // never leaves the drawer showing. Unlocking returns it to swipe control.
        drawerLayout.setDrawerLockMode(
            if (destination.id == R.id.main_fragment) DrawerLayout.LOCK_MODE_UNLOCKED
            else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }
}
