/*
 * Listens to activity lifecycle events, and when an activity is destroyed it removes that
 * activity's parked AdLoader2 list from the shared registry, logging each discarded loader in
 * debug builds. All other callbacks do nothing.
 */
package ad.position

import adlib.AdLibConfig
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

internal class ActivityWatcher : Application.ActivityLifecycleCallbacks {

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
	}

	override fun onActivityStarted(activity: Activity) {
	}

	override fun onActivityResumed(activity: Activity) {
	}

	override fun onActivityPaused(activity: Activity) {
	}

	override fun onActivityStopped(activity: Activity) {
	}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
	}

	override fun onActivityDestroyed(activity: Activity) {
		// remove returns null when nothing was parked for this activity, and then nothing is
		// logged.
		val loaders = AdLoader2.AdLoaderRegistry.activityLoaders.remove(activity)
		if (AdLibConfig.debug && loaders != null) {
			Log.v("AdLib", "$activity destroyed, discard all related AdLoaders, size " + loaders.size)
			for (loader in loaders) {
				Log.v("AdLib", "discard $loader")
			}
		}
	}

}
