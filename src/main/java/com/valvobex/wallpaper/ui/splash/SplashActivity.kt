/*
 * Runs the launch screen: it sizes and fills the logo, waits for privacy consent where required,
 * and then starts the view model. Once the view model reports the splash as visible, a non-premium
 * user gets a splash ad and a premium user waits one second before moving on. Two triggers, the
 * ad-state flow and the visibility LiveData, both call getSplashStart, and the splashStarted flag
 * lets only one run go ahead. Ad events come back through adListener, and navigation to
 * MainActivity goes through navigateNext. onCreate starts attribution only when the tracker counts
 * exactly one activity.
 */
package com.valvobex.wallpaper.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.ads.SplashAdPlacement
import reporting.Analytics
import attribution.SingularSdk
import attribution.SingularSettings
import app.ui.BaseViewBindingActivity
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment
import consent.isConsentRequired
import databinding.ActivitySplashBinding
import app.support.getViewModelFactory
import extensions.privacyUnaccepted
import app.support.showDialogSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.events.AdEventReporter
import logging.isLogEnabled
import premium.isPremium
import ads3.AdRegistry
import app.splash.SplashViewModel
import app.arch.AdActivityTracker
import app.util.ScreenUtils

class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>() {

    val viewModel: SplashViewModel by viewModels { getViewModelFactory(this) }

    /**
     * Set at the first launch so that repeated triggers do nothing. loadSplashAd clears it when
     * the ads are not all ready, so a later ready signal can try again.
     */
    @Volatile
    var splashStarted = false

    override fun initViews() {
        // An intent with no extras that only brought the task to the front closes this screen
        // without running the splash flow.
        if (intent.extras == null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // A drawable that cannot be loaded closes the screen, whether it fails by exception or by
        // a null result. Only the exception path also shows the toast.
        val icon = try {
            ContextCompat.getDrawable(applicationContext, 2131231425)
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "The app is incomplete. Please download the app from Google Play.",
                Toast.LENGTH_LONG
            ).show()
            null
        }
        if (icon == null) {
            finish()
            return
        }

        binding.tvSplashLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Places the logo at 23% of the screen height. For example, a 2000 px screen gives a
            // top margin of 460 px, and toInt drops any fraction.
            topMargin = (ScreenUtils.getScreenHeight(getContext()) * 0.23f).toInt()
        }

        binding.tvSplashLogo.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)

        // Starts the view model at once unless consent is required and the privacy terms are still
        // unaccepted. In that case the start waits for the dialog's "privacyPolicy" fragment
        // result, and any result starts it, whatever its bundle holds.
        if (!(isConsentRequired(getContext()) && privacyUnaccepted())) {
            viewModel.start(intent?.extras)
            return
        }

        supportFragmentManager.setFragmentResultListener(
            "privacyPolicy", this
        ) { _, _ ->
            viewModel.start(intent?.extras)
        }
        showDialogSafely(PrivacyDialogFragment(), supportFragmentManager, TAG)
    }

    override fun initListeners() {
        // Collected in lifecycleScope, so it stops when the activity is destroyed. A ready signal
        // only counts while the splash is visible.
        AdState.dispatcher.onEach { ready ->
            if (ready && viewModel.splashVisible.value == true) getSplashStart()
        }.launchIn(lifecycleScope)
        viewModel.splashVisible.observe(this) { visible ->
            if (visible == true) getSplashStart()
        }
    }

    fun getSplashStart() {
        if (splashStarted) return
        splashStarted = true
        lifecycleScope.launch {
            // Premium users skip ads and move on after one second, and that navigation is marked
            // as not coming from an ad.
            if (!isPremium()) {
                loadSplashAd()
            } else {
                delay(1000L)
                navigateNext(fromAd = false)
            }
        }
    }

    // Shows a ready splash ad, or requests one unless ads are unavailable
    suspend fun loadSplashAd() {
        val splashAd = AdRegistry.instances.firstOrNull { it.id == "splash" }
        // If an ad is already ready it is shown at once, with the listener that navigates when it
        // closes. If the ads are not all ready, the start flag is cleared so the ad-state flow can
        // start the splash again later.
        if (splashAd?.isReady() == true) {
            splashAd.addAdLoadListener(adListener)
            showAdAndNavigate()
            return
        }
        if (!AdState.isAllReady()) {
            splashStarted = false
            return
        }
        // If the registry load throws, the ready-ad path is tried anyway, and it falls back to
        // navigateNext when nothing can be shown.
        try {
            // The load runs on the main thread. Success and failure come back through adListener.
            withContext(Dispatchers.Main) {
                AdRegistry.load(this@SplashActivity, "splash", adListener)
            }
        } catch (_: Exception) {
            showAdAndNavigate()
        }
    }

    /**
     * Ties ad events to navigation: a load shows the ad, a failure moves on without an ad, and a
     * close moves on as coming from an ad.
     */
    val adListener = object : AdEventReporter() {
        override fun reportClosed(oid: String) {
            // A close that comes after the screen began closing must not start a second
            // navigation.
            if (isFinishing) return
            navigateNext(fromAd = true)
        }

        override fun reportFailed(oid: String, errorMsg: String) {
            super.reportFailed(oid, errorMsg)
            navigateNext(fromAd = false)
        }

        override fun reportLoaded(oid: String) {
            showAdAndNavigate()
        }
    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    fun navigateNext(fromAd: Boolean) {
        // The threshold is compared with the activities counted by AdActivityTracker: 2 normally,
        // 3 after an ad. For example, after an ad closes with three tracked, this screen only
        // finishes and does not open MainActivity.
        var backCount = 2
        if (fromAd) {
            backCount = 3
        }
        if (AdActivityTracker.activityCount() >= backCount) {
            finish()
            return
        }

        if (!isFinishing) {
            val destination = intent.getStringExtra("destination")
            val mainIntent =
                Intent(
                    this,
                    MainActivity::class.java
                )
            // show_inter is always true here, and destination is passed on as received, which may
            // be null.
            mainIntent.putExtra("show_inter", true)
            mainIntent.putExtra("destination", destination)
            startActivity(mainIntent)
            finish()
        }
    }

    fun showAdAndNavigate() {
        val placement = SplashAdPlacement
        // Showing needs the placement to be enabled and no ad activity to be open. Otherwise
        // short-circuiting skips show and leaves the loading bar visible, and a false result moves
        // on without an ad.
        val showed = placement.isEnabled() && !AdActivityTracker.hasAdActivity() && try {
            binding.loadingBar.visibility = View.GONE
            placement.show(this)
        } catch (_: Exception) {
            navigateNext(fromAd = false)
            false
        }

        if (!showed) {
            navigateNext(fromAd = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attribution starts only when exactly one activity is tracked. A failure there is caught
        // and logged only when logging is on, so the splash still runs.
        if (AdActivityTracker.activityCount() == 1) {
            val ctx = applicationContext
            try {
                val config = SingularSettings().apply {
                    facebookAppId = ctx.getString(R.string.facebook_app_id)
                }
                SingularSdk.init(ctx, config)
                if (isLogEnabled) {
                    Log.d("SingularReporter", "init $config")
                }
            } catch (e: Exception) {
                if (isLogEnabled) {
                    Log.e("SingularReporter", "Singular init failed: ${e.message ?: e.javaClass.simpleName}")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's task and detaches the listener from the splash ad so that later
        // ad events do not reach this destroyed activity.
        viewModel.task = null
        AdRegistry.instances.find { it.id == "splash" }?.removeListener(adListener)
    }

    override fun onBackPressed() {
        // disable
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first creation.
        Analytics.track("splash", "show", null)
    }

    companion object {
        const val RESULT_CODE = 0
        const val TAG = "SplashActivity"
    }
}
