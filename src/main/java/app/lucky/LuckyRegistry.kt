package app.lucky

/**
 * Process-wide mutable list with no synchronization; entries stay referenced until removed
 * explicitly.
 */
class LuckyRegistry {
    companion object {
        @JvmField
        val registry = ArrayList<Any>()
    }
}
