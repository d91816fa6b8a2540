package com.valvobex.wallpaper.ui.my

import androidx.core.os.bundleOf
import welvorix.WelvoRixFragment

/** The DIY page of the my-wallpapers pager; the fragment reads [source] from its arguments. */
fun WelvoRixFragment.Companion.create(source: String) = WelvoRixFragment().apply {
    arguments = bundleOf("source" to source)
}
