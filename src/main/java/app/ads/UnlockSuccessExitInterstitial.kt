package app.ads

// 退出展示
object UnlockSuccessExitInterstitial : InterstitialPlacement(
    oid = "unlock_success_exit_i",
)
