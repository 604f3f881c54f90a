package androidx.camera.core;

/**
 * Step of the navigation Action classes' hashCode, shared by them: the running hash plus the next
 * field's hash, times the multiplier, plus the last term.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static int b(int hash, int fieldHash, int multiplier, int last) {
        return (hash + fieldHash) * multiplier + last;
    }
}
