package app.ads

/** Theme bottom native banner. */
object ThemeBottomNativeBanner : NativePlacement(oid = "theme_bottom_native_banner", null, 5)
