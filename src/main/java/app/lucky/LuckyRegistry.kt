package app.lucky

import com.valvobex.wallpaper.data.model.coin.Lucky

/**
 * Process-wide mutable list with no synchronization; entries stay referenced until removed
 * explicitly.
 */
class LuckyRegistry {
    companion object {
        @JvmField
        val registry = ArrayList<Lucky>()

        /** The wheel's sectors, in drawing order. */
        val luckyList: ArrayList<Lucky> get() = registry
    }
}
