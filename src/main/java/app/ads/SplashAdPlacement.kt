/*
 * Splash placement whose static show goes through isReadyToShow, so premium users and offline
 * devices get false. isEnabled reports whether the slot is registered.
 */
package app.ads

class SplashAdPlacement : AdGatedPlacement("splash") {
    companion object {
        val instance: SplashAdPlacement = SplashAdPlacement()

        fun isEnabled(): Boolean = instance.isRegistered()

        fun show(activity: android.app.Activity): Boolean = instance.isReadyToShow(activity)
    }
}
