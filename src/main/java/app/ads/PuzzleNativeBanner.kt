/*
 * Native placement for puzzle_native_banner, passing null and 5 to NativePlacement.
 */
package app.ads

object PuzzleNativeBanner : NativePlacement(oid = "puzzle_native_banner", null, 5)
