/*
 * Starts the ad stack and reports readiness through AdState. run first resets the readiness flags.
 * Then, on the IO dispatcher, it may register this device as an AdMob test device, initialises
 * AdMob and Audience Network, and starts AppLovin MAX, whose callback completes readiness. Back on
 * the caller's dispatcher it applies the bundled config when the registry is empty, prepares each
 * placement, registers native binders for keys not yet in AdRegistry and installs both revenue
 * listeners. AdState.dispatcher emits true only once adsEnabled, sdkReady and mediationReady are
 * all set.
 */
package app.ads

import admob.ImpressionRevenueReporter
import android.content.Context
import android.provider.Settings
import callback.DefaultAdCallback
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import app.util.md5
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AdLogger
import max.MaxImpressionRevenueReporter
import ads3.AdRegistry
import app.util2.IntentUtils

object AdInitJob {

    /**
     * The application starts the job as AdInitJob(context).execute().
     */
    operator fun invoke(context: Context): Runner = Runner(context)

    class Runner(private val context: Context) {
        // Forwards the context stored by the Runner to run.
        suspend fun execute() = run(context)
    }

    /**
     * Flags are cleared first so isAllReady() stays false until initialisation sets them again;
     * adsEnabled is kept when a config has already filled the registry.
     */
    suspend fun run(context: Context) {
        AdState.adsEnabled = AdState.adsEnabled && AdRegistry.instances.isNotEmpty()
        AdState.sdkReady = false
        AdState.mediationReady = false

        withContext(Dispatchers.IO) {
            // A test device ID is computed only when a given package is installed; a null
            // ANDROID_ID or any exception leaves it null, and then no request configuration is
            // set.
            val testDevice = try {
                val packageManager = context.packageManager
                if (!IntentUtils.isAppInstalled(
                        "com.willme.topactivity",
                        packageManager
                    )
                ) {
                    null
                } else {
                    val device = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    // Uppercased under a fixed locale so the ID does not vary with the device
                    // language.
                    device?.md5()?.uppercase(Locale.ENGLISH)
                }
            } catch (e: Exception) {
                null
            }
            if (testDevice != null) {
                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(listOf(testDevice))
                    .build()
                MobileAds.setRequestConfiguration(configuration)
            }

            AdLogger.enabled = false
            AdRegistry.globalCallback = DefaultAdCallback
            MobileAds.initialize(context, AdMobInitListener)
            AudienceNetworkAds.initialize(context)
            // Set as soon as the initialize calls return, without waiting for AdMobInitListener.
            AdState.sdkReady = true

            // A failure in AppLovin setup is swallowed here; mediationReady then stays false, so
            // isAllReady stays false.
            runCatching {
                AppLovinSdk.getInstance(context).run {
                    setMediationProvider(AppLovinMediationProvider.MAX)
                    // This callback may run after run returns; together with Configurator.loadAd
                    // it makes whichever step sets the last flag emit true. Example: a config
                    // already enabled ads, so this callback completes the three flags and emits.
                    initializeSdk {
                        AdState.mediationReady = true
                        if (AdState.isAllReady()) {
                            AdState.dispatcher.emit(true)
                        }
                    }
                    settings.setVerboseLogging(false)
                    settings.setCreativeDebuggerEnabled(false)
                }
            }
        }

        // The shipped ad config is applied when no config has filled the registry yet.
        if (AdRegistry.instances.isEmpty()) {
            AdSlot.loadAd(AdConfigReader.read(context))
        }
        UnlockCoinNotEnoughNative.prepareAd()
        UnlockCoinCheckoutNative.prepareAd()
        SetAsNativePlacement.instance.prepareAd()
        DownloadNativePlacement.instance.prepareAd()
        MainBottomNativeBanner.prepareAd()
        ThemeBottomNativeBanner.prepareAd()
        SpinPageNativeAd.prepareAd()
        DiyBottomNativeBanner.prepareAd()
        // The contains check keeps any binder already registered under this key.
        if (!AdRegistry.contains("coins_center_native")) {
            AdRegistry.register(
                "coins_center_native",
                CoinsCenterBannerRenderer
            )
        }
        WallpaperFeedNative.prepareAd()

        if (!AdRegistry.contains("unlock_success_page_native")) {
            AdRegistry.register(
                "unlock_success_page_native",
                NativeUnlockedViewBinder
            )
        }
        if (!AdRegistry.contains("my_native")) {
            AdRegistry.register(
                "my_native",
                NativeUnlockedViewBinder
            )
        }
        if (!AdRegistry.contains("unlock_success_page_native")) {
            AdRegistry.register(
                "unlock_success_page_native",
                NativeUnlockedViewBinder
            )
        }

        ImpressionRevenueReporter.admobListener = AdMobRevenueListener
        MaxImpressionRevenueReporter.maxListener = AppLovinRevenueListener
    }
}
