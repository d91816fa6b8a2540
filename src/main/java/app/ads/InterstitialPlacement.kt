package app.ads

/**
 * A full-screen placement (interstitial or rewarded) by oid, gated like every AdGatedPlacement.
 */
abstract class InterstitialPlacement(oid: String) : AdGatedPlacement(oid)
