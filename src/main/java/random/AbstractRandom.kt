/*
 * Builds a random source on four primitives and derives bounded ints from them. WorldSize forwards
 * every call to the platform random from PlatformImplementations and serializes to a holder that
 * resolves back to the shared defaultRandom.
 */
package random

import platform.PlatformImplementations
import java.io.Serializable

abstract class AbstractRandom {
    abstract fun nextBits(bitCount: Int): Int

    /** Returns a random [Int] from [from] (inclusive) until [until] (exclusive). */
    open fun nextIntRange(from: Int, until: Int): Int {
        require(until > from) {
            "Random range is empty: [$from, $until)."
        }

        // Unsigned subtraction gives the true width even when until - from overflows: from =
        // Int.MIN_VALUE, until = Int.MAX_VALUE gives 2^32 - 1, which is -1 as an Int.
        val intRange = until.toUInt() - from.toUInt()

        val intRangeInt = intRange.toInt()

        // A width of exactly 2^31 reads as Int.MIN_VALUE and is kept here, since the power-of-two
        // branch takes 31 bits for it.
        if (intRangeInt <= 0 && intRangeInt != Int.MIN_VALUE) {
            // The range does not fit into an Int: draw until a value falls inside it
            var resultInt: Int
            do {
                resultInt = nextInt2()
            } while (resultInt !in from..<until)
            return resultInt
        }

        val ceilOfRangeInt = intRangeInt
        val mask = ceilOfRangeInt - 1

        // x and -x keeps only the lowest set bit, which equals x only for powers of two; a width
        // of 8 takes nextBits(3), giving 0 to 7.
        if ((-ceilOfRangeInt and ceilOfRangeInt) == ceilOfRangeInt) {
            // Power of two: take log2(range) random bits
            return from + nextBits(31 - Integer.numberOfLeadingZeros(ceilOfRangeInt))
        } else {
            var v = 0

            fun generateVector() {
                // ushr 1 leaves a non-negative 31-bit value.
                v = nextInt2() ushr 1
            }

            generateVector()

            var resInt = v % ceilOfRangeInt

            // The sum overflows negative only when v lies in the last, incomplete block of the
            // width, where the remainder would favor small results, so such draws are redone.
            while (v - resInt + mask < 0) {
                generateVector()
                resInt = v % ceilOfRangeInt
            }
            return from + resInt
        }
    }

    abstract fun nextInt2(): Int

    abstract fun nextFloat2(): Float

    abstract fun nextSmallInt(): Int


    /** Delegates to [platformRandom]; serializes as a singleton. */
    class WorldSize : AbstractRandom(), Serializable {
        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)
        override fun nextInt2(): Int = platformRandom.nextInt2()

        override fun nextIntRange(from: Int, until: Int): Int = platformRandom.nextIntRange(from, until)

        override fun nextFloat2(): Float = platformRandom.nextFloat2()

        override fun nextSmallInt(): Int = platformRandom.nextSmallInt()

        private fun writeReplace(): Any = SerializedHolder


        object SerializedHolder : Serializable {
            /**
             * Deserializing any WorldSize gives back the single defaultRandom.
             */
            private fun readResolve(): Any = defaultRandom
        }
    }

    companion object {
        val defaultRandom: WorldSize = WorldSize()

        val platformRandom: AbstractRandom = PlatformImplementations.instance.defaultPlatformRandom()
    }
}
