/*
 * Callback that shows each received string on an ActionTextLayout, prefixed with "x ".
 */
package puzzle.store

import com.valvobex.wallpaper.ui.views.ActionTextLayout

class ActionTextSetter(val layout: ActionTextLayout) : (String) -> Unit {
    override fun invoke(value: String) {
        layout.setText("x $value")
    }
}
