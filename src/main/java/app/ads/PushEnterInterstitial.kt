/*
 * Gated placement for push_enter_i, with all behaviour inherited from AdGatedPlacement.
 */
package app.ads

object PushEnterInterstitial : AdGatedPlacement(oid = "push_enter_i")
