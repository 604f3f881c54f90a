package kotlin.reflect

// Variance and type are fixed to null, so this always denotes the star projection.
public class o_2 {
    @JvmField
    public val a: KVariance? = null

    @JvmField
    public val b: n_2? = null

    /**
     * Both fields are always null, so this is always 0 and every instance equals every other.
     */
    override fun hashCode(): Int = (a?.hashCode() ?: 0) * 31 + (b?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is o_2) return false
        if (a != other.a) return false
        if (b != other.b) return false
        return true
    }

    /**
     * Since a is always null, only the "*" branch is ever taken.
     */
    override fun toString(): String = when (a) {
        null -> "*" // null means this is a star projection: *
        KVariance.INVARIANT -> "$b" // simple projection: type
        KVariance.IN -> "in $b" // in-projection: in type
        KVariance.OUT -> "out $b" // out-projection: out type
    }
}
