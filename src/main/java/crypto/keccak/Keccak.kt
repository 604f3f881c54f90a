/*
 * Applies the Keccak-f[1600] permutation in place to a 200-entry array of byte values. permute
 * unpacks the array into a 5×5 grid of 64-bit BigInteger lanes and runs 24 rounds of theta,
 * rho-pi, chi and iota on that grid. It then writes the lanes back, and rotateLeft supplies the
 * 64-bit rotations.
 */
package crypto.keccak

import com.ionspin.kotlin.bignum.integer.BigInteger

object Keccak {
    private val WORD_MODULUS: BigInteger = BigInteger.ONE shl 64
    private val WORD_MASK: BigInteger = WORD_MODULUS - BigInteger.ONE

    fun permute(_state: IntArray) {
        // XXX: BigInteger could really be factored out for performance
        val a = Array(5) { Array(5) { BigInteger.ZERO } }
        for (x in 0..4) {
            for (y in 0..4) {
                // Lane (x, y) takes 8 bytes starting at index (5y + x) * 8, so lane (1, 0) uses
                // indices 8..15.
                val word = _state.sliceArray((y * 5 + x) * 8 until (y * 5 + x + 1) * 8)
                // bytes of a lane are reversed before being parsed as one hex number
                a[x][y] = BigInteger.w.g(
                    16,
                    word
                        .map { it.toString(16) }
                        .map { if (it.length != 2) "0${it}" else it }
                        .reversed()
                        .joinToString("")
                )
            }
        }

        // round constant generator, kept across all rounds
        var lfsr = 1
        for (round in 0..23) {
            val c = Array(5) { BigInteger.ZERO }
            val d = Array(5) { BigInteger.ZERO }
            for (x in 0..4) {
                c[x] = a[x][0] xor a[x][1] xor a[x][2] xor a[x][3] xor a[x][4]
            }
            for (x in 0..4) {
                d[x] = c[(x + 4) % 5] xor c[(x + 1) % 5].rotateLeft(1)
            }
            for (x in 0..4) {
                for (y in 0..4) {
                    a[x][y] = a[x][y] xor d[x]
                }
            }
            // Rho and pi: the walk visits 24 lanes starting at (1, 0) and rotates each by a
            // triangular number (1, 3, 6, …) mod 64, leaving (0, 0) unchanged.
            var current = a[1][0]
            var x = 1
            var y = 0
            for (t in 0..23) {
                val tempY = (2 * x + 3 * y) % 5
                x = y.also { y = tempY }
                val temp = a[x][y]
                a[x][y] = current.rotateLeft((t + 2) * (t + 1) / 2 % 64)
                current = temp
            }
            for (y in 0..4) {
                val b = Array(5) { BigInteger.ZERO }
                for (x in 0..4) {
                    b[x] = a[x][y]
                }
                for (x in 0..4) {
                    // Chi: xor with WORD_MASK acts as a 64-bit NOT, since BigInteger has no fixed
                    // width.
                    a[x][y] = b[x] xor ((b[(x + 1) % 5] xor WORD_MASK) and b[(x + 2) % 5])
                }
            }

            for (i in 0..6) {
                // Iota: the LFSR steps seven times per round, and each set bit 1 flips bit 0, 1,
                // 3, 7, 15, 31 or 63 of lane (0, 0).
                lfsr = ((lfsr shl 1) xor ((lfsr shr 7) * 0x71)) % 0x100
                val position = (1 shl i) - 1
                if (lfsr and 2 != 0) {
                    a[0][0] = a[0][0] xor (BigInteger.ONE shl position)
                }
            }
        }
        _state.fill(0)
        for (x in 0..4) {
            for (y in 0..4) {
                val hex = a[x][y].toString(16)
                // Padding to 16 digits keeps the bytes aligned, and the loop then emits them
                // lowest byte first.
                val result = "0".repeat(16 - hex.length) + hex
                val word = IntArray(8)
                for (i in 0..7) {
                    word[i] = result.substring((7 - i) * 2, (7 - i) * 2 + 2).toInt(16)
                }
                word.copyInto(_state, (y * 5 + x) * 8)
            }
        }
    }

    private fun BigInteger.rotateLeft(bitCount: Int): BigInteger {
        // The top bitCount bits move to the bottom and the overflow is dropped: 0x8000000000000001
        // rotated by 1 gives 0x10000000000000003 mod 2^64 = 3.
        return ((this shr (64 - bitCount)) + (this shl bitCount)).mod(WORD_MODULUS)
    }

}
