/*
 * Hosts the navigation graph inside a drawer layout and owns the app-wide singletons that outlive
 * single screens. initViews sets the toolbar and registers a local receiver that stores args and
 * opens MyWallpaperActivity, and initListeners wires the action bar to the NavController.
 * onPostCreate makes the status bar transparent and lets fragments close the drawer. On the main
 * destination, back presses go through a drawer-then-toast sequence before exiting. onDestroy
 * unregisters the receiver and empties the shared extras, ad registries, ad recycler, repository
 * and navigation state.
 */
package com.valvobex.wallpaper.ui.main

import adlib.AdLibConfig
import ads3.AdRegistry
import ad.position.AdLoader2
import reporting.Analytics
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.viewbinding.ViewBinding
import app.ui.BaseViewBindingActivity
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.wallpaper.util.DispatcherProvider
import app.databinding.MainDrawerBinding
import extensions.subscribeIfNeeded
import extras.ExtraStore
import kotlinx.coroutines.launch
import mainui.NavDestinationListener
import mainui.NavigateUpAdapter
import app.navigation.NavigationHelper
import repository.RepositoryHolder
import app.util.StatusBarUtils
import notification.sender.SubscribeTopicIfNeeded

class MainActivity : BaseViewBindingActivity<MainDrawerBinding>() {

    companion object {
        private const val DEFAULT_STATE = 0
    }

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Set by the back press that shows the toast and reset only when a back press opens the
     * drawer; true means the next back press with the drawer open exits.
     */
    private var backKeyPressed = false

    /** A finished DIY wallpaper asks (DiyUtils.startDiyWallpaper) for my wallpapers on its tab. */
    private val myWallpaperStarter = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) {
            // MyWallpaperActivity.initViews reads this key to pick its source and tab, so it must
            // be stored before the start; a missing select_pager extra falls back to the DIY tab.
            ExtraStore.put("my_wallpaper_args", com.valvobex.wallpaper.data.model.args.MyWallpaperArgs(
                "diy", intent.getStringExtra("select_pager") ?: "Diy"))
            startActivity(Intent(this@MainActivity, com.valvobex.wallpaper.ui.my.MyWallpaperActivity::class.java))
        }
    }


    override fun inflateBinding(): MainDrawerBinding = MainDrawerBinding.inflate(layoutInflater)

    override fun initViews() {
        val intent = intent
        if (intent != null && intent.getBooleanExtra("show_inter", false)) {
            intent.removeExtra("show_inter")
        }
        setSupportActionBar(binding.toolbar)
        // Paired with unregisterReceiver in onDestroy; only broadcasts sent through
        // LocalBroadcastManager with this exact action reach the receiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(
            myWallpaperStarter, android.content.IntentFilter("action_main_delegate_start_my_wallpaper"))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val destination = intent?.getStringExtra("destination")
        // Only the destination extra is copied into the current intent, so the new intent's other
        // extras are dropped while older ones stay; a missing destination overwrites it with null.
        this.intent.apply {
            putExtra("destination", destination)
            setIntent(this)
        }
    }

    override fun initListeners() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.host) as NavHostFragment
        val navController = navHostFragment.navController
        // Destinations in this set show no up arrow, and because the drawer is set as the openable
        // layout they show the drawer toggle instead.
        val topLevelDestinations = setOf(
            R.id.privacy_policy_dest, R.id.main_fragment, R.id.continuous_check_in_dialog
        )
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener(NavigateUpAdapter { false })
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(NavDestinationListener(this))

        DispatcherProvider.launch { Analytics.trackPendingEvents() }
        (SubscribeTopicIfNeeded).subscribeIfNeeded()
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.host)
            .navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // On main_fragment, back opens a closed drawer; with the drawer open, the first back shows
        // the exit toast and the next one exits. Example: closed drawer, then back three times
        // gives open drawer, toast, finish.
        val curDestId = findNavController(R.id.host).currentDestination?.id
        if (curDestId == R.id.main_fragment) {
            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
                backKeyPressed = false
            } else {
                if (!backKeyPressed) {
                    backKeyPressed = true
                    Toast.makeText(
                        applicationContext, R.string.exit_app_toast, Toast.LENGTH_SHORT
                    ).show()
                } else {
                    super.onBackPressed()
                }
            }
        } else super.onBackPressed()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val drawerLayout = binding.drawerLayout
        drawerLayout.isFocusableInTouchMode = false
        // Any fragment can close the drawer by setting a fragment result under drawer_close; the
        // listener is bound to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "drawer_close",
            this
        ) { _, _ -> drawerLayout.closeDrawer(GravityCompat.START) }

        val fakeStatusBar = binding.fakeStatusBar
        window?.run {
            StatusBarUtils.setTransparentStatusBar(this, DEFAULT_STATE)
            // With fitsSystemWindows off on the drawer and its direct children, content draws
            // under the transparent status bar, and fakeStatusBar, sized to the status bar height,
            // covers that strip.
            drawerLayout.fitsSystemWindows = false
            drawerLayout.children.forEach { it.fitsSystemWindows = false }
            val layoutParams = fakeStatusBar.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = StatusBarUtils.getStatusBarHeight()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(myWallpaperStarter)
        ExtraStore.extras.clear()

        // The reward loader is found by name and destroyed before the loop and the clear below,
        // because once the list is empty it can no longer be found.
        AdRegistry.adLoaders.firstOrNull { it.adName() == "wallpaper_like_reward" }?.destroy()
        for (loader in AdRegistry.adLoaders) {
            loader.clear()
        }
        val adLoaders = AdRegistry.adLoaders
        adLoaders.clear()
        adLoaders.trimToSize()
        val adNames = AdRegistry.adNames
        adNames.clear()
        adNames.trimToSize()
        AdRegistry.adConfigs.clear()

        AdLoader2.Recycler.recycledAdLoaders.clear()
        val application = AdLoader2.Recycler.application
        val activityWatcher = AdLoader2.Recycler.activityWatcher
        // The lifecycle callbacks are unregistered only when both the application and the watcher
        // are set; both fields are nulled either way.
        if (application != null && activityWatcher != null) {
            application.unregisterActivityLifecycleCallbacks(activityWatcher)
        }
        AdLoader2.Recycler.application = null
        AdLoader2.Recycler.activityWatcher = null
        if (AdLibConfig.debug) {
            Log.v("AdLib", "recycledAdLoaders cleared")
        }

        // The repository is destroyed before its holder is nulled, so a later access sees null
        // rather than a destroyed instance.
        RepositoryHolder.repository?.destroy()
        RepositoryHolder.repository = null

        NavigationHelper.detailData = null
        NavigationHelper.job?.cancel()
        super.onDestroy()
    }
}
