/*
 * Adds a create factory to DiyWallpapersFragment's companion that puts source into the arguments,
 * which are kept when the fragment manager recreates the fragment.
 */
package com.valvobex.wallpaper.ui.my

import androidx.core.os.bundleOf
import ui.my.diy.DiyWallpapersFragment

/** The DIY page of the my-wallpapers pager; the fragment reads [source] from its arguments. */
fun DiyWallpapersFragment.Companion.create(source: String) = DiyWallpapersFragment().apply {
    arguments = bundleOf("source" to source)
}
