/*
 * Decodes the spin background and the arrow drawables from the layout's resources on every call,
 * so each call allocates two new bitmaps, returned as a pair with the background first.
 */
package app.lucky

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout

class LuckyBitmapsProvider(private val layout: LuckyLayout) : () -> Pair<Bitmap, Bitmap> {
    override fun invoke(): Pair<Bitmap, Bitmap> {
        val idL = R.drawable.bg_lucky_location_spin
        val resourcesL = layout.resources
        val idA = R.drawable.bg_lucky_arrow
        val resourcesA = layout.resources
        val bitmapL = BitmapFactory.decodeResource(resourcesL, idL)
        val bitmapA = BitmapFactory.decodeResource(resourcesA, idA)
        return Pair(bitmapL, bitmapA)
    }
}
