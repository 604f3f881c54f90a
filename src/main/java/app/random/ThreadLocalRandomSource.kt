package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.Random() {

    // Resolved on every access so each thread gets its own instance
    val impl: Random
        get() = ThreadLocalRandom.current()

    // The upper bitCount bits of a random Int; none for 0.
    override fun nextBits(bitCount: Int): Int {
        return impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * ThreadLocalRandom throws IllegalArgumentException unless from is below until; from is
     * inclusive, until exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    /**
     * until must be positive, otherwise IllegalArgumentException.
     */
    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
