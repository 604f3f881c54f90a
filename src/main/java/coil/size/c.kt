/*
 * A fixed size resolver: size() always returns the held Size, and two instances are equal when
 * their sizes are equal.
 */
package coil.size

/**
 * Always resolves to [a].
 */
class c(val a: Size) : SizeResolver {

    override suspend fun size(): Size = a

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is c && a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
