/*
 * Cuts a bitmap to a centered circle. transform paints an anti-aliased disc on a square canvas as
 * wide as the shorter side. It then draws the source with SRC_IN, so only the pixels inside the
 * disc stay. key, equals and hashCode treat all instances as one.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import kotlin.math.min

internal class CircleTransformation : ImageTransformation {
    private val cacheKey: String = CircleTransformation::class.java.name

    override fun transform(bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val size = min(bitmap.width, bitmap.height)
        val radius = size / 2f
        val circleBitmap = createBitmap(size, size, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)

        canvas.drawCircle(radius, radius, radius, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // The offsets center the source: a 200x100 bitmap gives size 100 and a left offset of 50 -
        // 100 = -50, which keeps the middle columns.
        canvas.drawBitmap(
            bitmap,
            radius - (bitmap.width / 2f),
            radius - (bitmap.height / 2f),
            paint
        )

        return circleBitmap
    }

    override fun key(): String = cacheKey

    override fun equals(other: Any?): Boolean = other is CircleTransformation

    override fun hashCode(): Int = javaClass.hashCode()
}
