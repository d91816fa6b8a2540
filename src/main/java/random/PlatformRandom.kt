package random

import java.util.Random

abstract class PlatformRandom : AbstractRandom() {

    /**
     * Called on every draw.
     */
    abstract fun random(): Random

    // Upper bitCount bits of a random Int, or 0 when bitCount is 0
    final override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (random().nextInt() ushr (32 - bitCount))

    final override fun nextInt2(): Int =
        random().nextInt()


    final override fun nextFloat2(): Float =
        random().nextFloat()

    /**
     * Bound is exclusive, so results run from 0 to 10.
     */
    final override fun nextSmallInt(): Int =
        random().nextInt(11)


}
