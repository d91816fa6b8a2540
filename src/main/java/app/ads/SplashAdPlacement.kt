package app.ads

/**
 * Gated placement for the splash screen.
 */
class SplashAdPlacement : AdGatedPlacement("splash") {
    companion object {
        val instance: SplashAdPlacement = SplashAdPlacement()
    }
}
