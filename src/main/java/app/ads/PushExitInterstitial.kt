/*
 * Gated placement for push_exit_i, with all behaviour inherited from AdGatedPlacement.
 */
package app.ads

object PushExitInterstitial : AdGatedPlacement(oid = "push_exit_i")
