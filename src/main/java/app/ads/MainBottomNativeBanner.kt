package app.ads

import app.navigation.NavigationHelper

// 主页底部
object MainBottomNativeBanner : NativePlacement(
    oid = "main_bottom_native_banner",
    null,
    5,
) {
    /** The main screen's bottom banner shows unless the user is ad-free. */
    val shouldShow: Boolean
        get() = !NavigationHelper.isAdFree()
}
