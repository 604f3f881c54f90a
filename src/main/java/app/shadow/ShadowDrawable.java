/*
 * A drawable that paints nothing, ignores alpha and colour filters, and reports itself as
 * translucent, plus a static helper that computes how far a shadow reaches.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    public static final int DEFAULT_FLAGS = 0;
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    // Shadow size scaled by 1.5, plus the part of the corner radius outside the inner square when requested.
    public static float computeShadowOffset(float size, float radius, boolean addCornerPadding) {
        float offset = size * 1.5f;
        // With size 4 and radius 10 and corner padding, the offset is 6 plus (1 - 0.7071) * 10,
        // about 8.93; without corner padding it is 6.
        return addCornerPadding ? (float) (((1.0d - COS_45) * radius) + offset) : offset;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
