package app.ads

/** DIY bottom native banner. */
object DiyBottomNativeBanner : NativePlacement(oid = "diy_bottom_native_banner", null, 5)
