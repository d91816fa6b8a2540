package app.ads

/** Detail page bottom native banner. */
object DetailBottomNativeBanner : NativePlacement(oid = "detail_bottom_native_banner", null, 2)
