package coil.size

import android.content.Context

/**
 * Resolves to a square whose side is the larger of the display's width and height.
 */
class b_2(val a: Context) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = a.resources.displayMetrics
        // Taking the larger side keeps the square covering the display in either orientation; a
        // 1080x2400 display resolves to 2400x2400.
        val size = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension.Pixels(size)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is b_2 && a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
