/*
 * Adapts a lambda to AppBarConfiguration's navigate-up listener, returning whatever the lambda
 * returns.
 */
package mainui

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpAdapter(val navigateUpAction:()->Boolean):
    AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return navigateUpAction()
    }

}
