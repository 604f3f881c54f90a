package app.client.core.utils

object ImageUtils {
    // A colour channel scaled by 1024 (10 bits) before the shift back to 0..255.
    val rgbRange = 0..262143
}
