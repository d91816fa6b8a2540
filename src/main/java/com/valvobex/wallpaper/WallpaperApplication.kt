/*
 * Sets up process-wide services at startup, then watches activity lifecycles to decide when to
 * reopen the splash screen. onCreate stores the application in the static context and may install
 * crash and ANR reporting. It then separates WebView data per process, starts ad initialization on
 * a coroutine, configures billing and, below API 26, hooks the ActivityThread handler, before it
 * registers the lifecycle callbacks. Those callbacks share the started count, the
 * stopped-component stack, lastIntent and the pendingSplash and freshActivity flags.
 * onActivityStopped records what left the screen, and onActivityStarted compares against that
 * record when the app comes back to the foreground.
 */
package com.valvobex.wallpaper

import a1.Logger
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebView
import anr.AnrDetector
import anr.AnrReportSender
import app.crash.CrashHandler
import app.hooks.SettingsProvider
import com.bumptech.glide.Glide
import com.facebook.internal.v_2
import com.valvobex.wallpaper.ui.splash.SplashActivity
import app.util.SpUtils
import app.arch.AdActivityTracker
import java.lang.reflect.InvocationTargetException
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import app.ads.AdInitJob
import app.ads.AdState
import app.subscribe.SubsSkus
import app.wallpaper.util.DispatcherProvider
import billing2.BillingConfig
import sc.BillingHelper
import ta.ActivityThreadCallback

class WallpaperApplication : Application() {

    /**
     * Stack of components in stop order: onActivityStopped pushes, onActivityStarted peeks at the
     * top (the most recent stop), and an entry is popped only when SplashActivity is destroyed.
     */
    private val stoppedComponents: LinkedList<ComponentName> = LinkedList()
    /**
     * Started minus stopped activities; when it drops back to 0 in onActivityStopped, the app
     * counts as backgrounded.
     */
    private var startedActivityCount = 0
    private var activityCount = 0
    private var inForeground: Boolean = false
    /**
     * Intent of the most recently stopped activity, compared by identity in onActivityStarted to
     * tell a returning instance from a new launch of the same class; cleared when SplashActivity
     * is destroyed.
     */
    private var lastIntent: Intent? = null
    /**
     * Armed on the first start after the app was backgrounded; cleared when an activity is created
     * or the splash is launched, and the splash can open only while it is true.
     */
    private var pendingSplash: Boolean = false
    /**
     * True from onActivityCreated until the next stop, so an activity that was just created does
     * not trigger the splash on its own first start.
     */
    private var freshActivity: Boolean = false

    init {
        System.currentTimeMillis()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the lifecycle callbacks can start SplashActivity through it; reading
        // the lateinit field before this point would throw.
        context = this
        // On LGE-branded devices, a process that starts without assets or resources is killed and
        // exits with code 10 instead of continuing.
        if (Build.BRAND?.let { "LGE".equals(it, true) } == true) {
            if (assets == null || resources == null) {
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(10)
            }
        }
        Logger.setDebug(false)
        SpUtils.setPrefs(getSharedPreferences("wallpaper_sp", Context.MODE_PRIVATE))
        // crash and ANR reporting, on while the manifest leaves automatic event logging on
        if (SettingsProvider.isEnabled()) {
            // The previous default handler is captured and passed to CrashHandler before
            // CrashHandler replaces it.
            CrashHandler.instance = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
            CrashHandler.sendReports()
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // checked every 500 ms (a plain interval; the code has no constant for it)
            AnrDetector.scheduler.scheduleAtFixedRate({ AnrDetector.collectAnrStack(activityManager) }, 0, 500, TimeUnit.MILLISECONDS)
            AnrReportSender.sendCachedReports()
        }
        // From API 28, WebView may not share one data directory across processes, so each process
        // other than the main one gets its own suffix; any failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName: String =
                    android.app.Application.getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The application context is captured outside the coroutine, so the ad job holds that
        // context.
        val appContext: Context = applicationContext
        // Ad initialization runs on AdState.scope, so onCreate goes on without waiting for it.
        AdState.scope.launch {
            AdInitJob(appContext).execute()
        }
        //订阅初始化
        val params = BillingConfig(false)
        params.setmPublicKey("YOUR_BASE64_PUBLIC_KEY")
        params.setDispatcher(DispatcherProvider.getInstance())
        params.setParentContext(this)
        // init runs with the config before its repository is asked to register SubsSkus.
        BillingHelper.init(params)
        BillingHelper.getRepository().registerSkus(SubsSkus)

        // on older systems, put a callback on ActivityThread's handler once
        if (Build.VERSION.SDK_INT < 26 && !v_2.a) {
            // Reflection replaces mCallback of ActivityThread's mH handler with an
            // ActivityThreadCallback; Handler.dispatchMessage asks mCallback first, so the
            // callback sees main-thread activity messages before mH handles them.
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
                val handlerField = activityThreadClass.getDeclaredField("mH")
                handlerField.isAccessible = true
                val handler = handlerField.get(activityThread)
                val callbackField = Handler::class.java.getDeclaredField("mCallback")
                callbackField.isAccessible = true
                callbackField.set(handler, ActivityThreadCallback())
                v_2.a = true
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                v_2.a = true
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
                v_2.a = true
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                v_2.a = true
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                v_2.a = true
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                v_2.a = true
            } catch (e: Throwable) {
                e.printStackTrace()
                v_2.a = true
            }
        }

        // start tracking activity lifecycle events
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.d("AppContext create-------> $activity")
                AdActivityTracker.addActivity(activity)
                activityCount++
                pendingSplash = false
                // onActivityStarted for this same activity then returns early because
                // freshActivity is true, so creating an activity never opens the splash by itself.
                freshActivity = true
                if (activity.intent != null) {
                    if (activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER) && activity.intent.action != null && activity.intent.action == Intent.ACTION_MAIN) {
                        Logger.d("-------> " + activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER) + " " + activity.intent.action)
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
                AdActivityTracker.removeActivity(activity)
                // Only a class whose simple name is exactly "SplashActivity" matches; it drops the
                // top stopped entry (guarded, since pop on an empty LinkedList throws) and clears
                // lastIntent.
                if (activity.javaClass.simpleName == "SplashActivity") {
                    if (stoppedComponents.size > 0) {
                        stoppedComponents.pop()
                    }
                    lastIntent = null
                }
                Logger.d("AppContext onActivityDestroyed-------> " + activity.componentName)
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.d("AppContext onActivityPaused-------> " + activity.componentName)
                // Paired with setTopActivity in onActivityResumed, so the tracker hears of every
                // resume and pause.
                AdActivityTracker.releaseTopActivity()
            }

            override fun onActivityResumed(activity: Activity) {
                Logger.d("AppContext onActivityResumed-------> " + activity.componentName)
                AdActivityTracker.setTopActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                Logger.d("AppContext onActivityStarted-------> " + activity.componentName)
                startedActivityCount++
                if (!inForeground) {
                    inForeground = true
                    pendingSplash = true
                    Logger.d("AppContext------->处于前台 " + activity.componentName)
                }
                // peek does not remove the entry and returns null when the stack is empty.
                val componentName = stoppedComponents.peek()
                // None of these early returns clears pendingSplash, so a later start in the same
                // foreground session can still reach the splash check.
                if (!pendingSplash) {
                    return
                }
                if (freshActivity) {
                    return
                }
                if (componentName == null) {
                    return
                }
                if (AdActivityTracker.hasAdActivity()) {
                    return
                }
                val activityName = activity.componentName.className
                // Matching is by substring of the fully qualified class name, so these editing and
                // detail screens resume without a splash.
                val skipSplash = ((!TextUtils.isEmpty(activityName) && activityName.contains("WallpaperDetailActivity"))
                        || activityName.contains("WallpaperDetailTestActivity")
                        || activityName.contains("DiyPreviewActivity")
                        || activityName.contains("DiyChoseBgActivity")
                        || activityName.contains("CropActivity")
                        || activityName.contains("DiyActionActivity")
                        || activityName.contains("DiyGravityActivity")
                        || activityName.contains("DiyParallaxActivity"))
                if (skipSplash) {
                    return
                }
                // The splash opens only when the started activity has the same class as the last
                // stopped component and carries the very same Intent object (=== identity) saved
                // at its stop, or both intents are null; for example, returning to a stopped A
                // with its original intent matches, but a new A with a fresh intent does not.
                if (componentName.className == activity.componentName.className && ((activity.intent != null && activity.intent === lastIntent) || (activity.intent == null && lastIntent == null))) {
                    Logger.d("show Splash $componentName")
                    pendingSplash = false
                    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK;
                    // CLEAR_TOP drops activities above an existing SplashActivity in its task.
                    context.startActivity(
                        Intent(context, SplashActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Every stop clears freshActivity and records this activity's component and intent
                // for the next comparison in onActivityStarted.
                freshActivity = false
                stoppedComponents.push(activity.componentName)
                lastIntent = activity.intent
                Logger.d("AppContext onActivityStopped-------> " + activity.componentName)
                startedActivityCount--
                if (startedActivityCount == 0) {
                    inForeground = false
                    System.currentTimeMillis()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Glide's memory caches are cleared entirely on low memory.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed through so Glide decides how much to drop.
        Glide.get(this).trimMemory(level)
    }

    companion object {

        /**
         * Set to the Application in onCreate and read by the lifecycle callbacks to start the
         * splash; the lint warning for a static Context field is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
