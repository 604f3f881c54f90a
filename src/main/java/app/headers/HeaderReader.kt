/*
 * Splits each line read from source at its first colon after position 0, stopping at an empty line
 * and deducting every line's length from headerLimit.
 */
package app.headers

import okhttp3.n_2
import okio.h_2
import java.io.EOFException

class HeaderReader(val source: h_2) {
    var headerLimit = 256 * 1024L

    // Reads header lines until an empty line; the total size is bounded by headerLimit.
    @Throws(EOFException::class)
    fun readHeaders(): n_2 {
        val headers = n_2.a_2()
        while (true) {
            val line = source.A(headerLimit)
            // Never reset, so later calls get only what earlier ones left.
            headerLimit -= line.length
            if (line.length == 0) break

            // Starting at 1 keeps a leading colon from splitting: ":path" yields value "path".
            val index = line.indexOf(':', startIndex = 1)
            if (index != -1) {
                headers.b(line.substring(0, index), line.substring(index + 1))
            } else if (line[0] != ':') {
                headers.b("", line.substring(startIndex = 0))
            } else {
                headers.b("", line.substring(startIndex = 1))
            }
        }
        return headers.c()
    }
}
