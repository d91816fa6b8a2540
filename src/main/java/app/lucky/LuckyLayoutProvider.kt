/*
 * Returns the layout's childLuckyView on every call, reading the property afresh each time.
 */
package app.lucky

import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyView

class LuckyLayoutProvider(private val layout: LuckyLayout) : () -> LuckyView {
    override fun invoke(): LuckyView {
        return layout.childLuckyView
    }
}
