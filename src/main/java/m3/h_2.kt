package m3

/** String and null-check helpers of compiled Kotlin code. */
object h_2 {
    /** [self] followed by [other]'s text ("null" for null). */
    @JvmStatic
    fun q(self: String?, other: Any?): String = self + other
}
