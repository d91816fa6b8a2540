/*
 * Tracks activities for the whole process: addActivity and removeActivity maintain a list holding
 * strong references, and setTopActivity keeps only a weak reference to the current one.
 * hasAdActivity scans that list for class names that contain any of a fixed set of substrings.
 */
package app.arch

import android.app.Activity
import android.text.TextUtils
import java.lang.ref.WeakReference

object AdActivityTracker {
    @JvmField
    var topActivity: WeakReference<Activity>? = null

    @JvmField
    var activities: ArrayList<Activity> = arrayListOf()

    fun hasAdActivity(): Boolean {
        // Matching is case-sensitive and runs on the full class name, so a match inside the
        // package part also counts. An empty list gives false.
        for (activity in activities) {
            val className = activity.componentName.className
            if (!TextUtils.isEmpty(className)) {
                if (className.contains("AdActivity")
                    || className.contains("applovin")
                    || className.contains("vungle")
                    || className.contains("mbridge")
                    || className.contains("unity")
                    || className.contains("facebook")
                    || className.contains("ironsource")
                    || className.contains("chartboost")
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun activityCount(): Int = activities.size

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun setTopActivity(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    fun releaseTopActivity() {
        topActivity = null
    }
}
