package com.facebook.appevents

import android.os.Bundle
import com.valvobex.wallpaper.data.model.Wallpaper

/** The wallpaper's event parameters (source, key, type), added to [extra] when it is given. */
fun Wallpaper.toBundle(source: String?, extra: Bundle?): Bundle = i_2.e(this, source, extra)

/** The same parameters for the events of a wallpaper unlocked by a puzzle. */
fun Wallpaper.toPuzzleEventBundle(source: String?, extra: Bundle?): Bundle = i_2.f(this, source, extra)
