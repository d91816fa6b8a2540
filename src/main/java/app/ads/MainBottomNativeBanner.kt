package app.ads

// 主页底部
object MainBottomNativeBanner : NativePlacement(
    oid = "main_bottom_native_banner",
    null,
    5,
)
