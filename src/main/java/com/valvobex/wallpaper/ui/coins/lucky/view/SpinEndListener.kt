/*
 * A handler callback that blinks the LuckyLayout rim: it flips useFirstBitmap, redraws the layout
 * and re-posts message 11 through the layout's spinHandler.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.os.Handler
import android.os.Message

/**
 * Handles the wheel's message 11: the two rim bitmaps swap places and the message comes back
 * 500 ms later, so the rim lights blink until the message is removed.
 */
class SpinEndListener(private val layout: LuckyLayout) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Any other message returns false and falls through to the handler's own handling.
        if (msg.what != 11) return false
        layout.useFirstBitmap = !layout.useFirstBitmap
        layout.invalidate()
        layout.spinHandler.sendEmptyMessageDelayed(11, 500)
        return true
    }
}
