/*
 * Keeps a global list of live activities, filled by BaseActivity, and finishes every unfinished
 * instance of a given class.
 */
package app.ui

import android.app.Activity

object ActivityStack {
    val activities: ArrayList<Activity> = arrayListOf()

    /**
     * 关闭已经存在的指定Activity
     */
    fun <T : Activity> finishActivities(c: Class<T>) {
        activities.forEach {
            if (c.name == it.javaClass.name && !it.isFinishing) {
                it.finish()
            }
        }
    }
}
