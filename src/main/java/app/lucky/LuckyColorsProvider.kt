/*
 * Reads the lucky_part_colors string array and turns each entry into a color int, in array order.
 */
package app.lucky

import android.graphics.Color

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyView

class LuckyColorsProvider(private val luckyView: LuckyView) : () -> ArrayList<Int> {
    override fun invoke(): ArrayList<Int> {
        val colorsOrigin = luckyView.getContext().resources.getStringArray(R.array.lucky_part_colors)
        // Color.parseColor throws IllegalArgumentException on any entry it cannot parse.
        return ArrayList<Int>().also { colors -> for (hex in colorsOrigin) colors.add(Color.parseColor(hex)) }
    }
}
