package com.cyvabex.client.util;

/**
 * Step of the navigation Action classes' hashCode, shared by them: the running hash plus the next
 * field's hash, times the multiplier, plus the last term.
 */
public final class HashSteps {
    private HashSteps() {
    }

    public static int step(int hash, int fieldHash, int multiplier, int last) {
        return (hash + fieldHash) * multiplier + last;
    }
}
