/*
 * Routes every drawable lookup through one static method that hands the context and resource id to
 * AppCompatResources.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

@SuppressLint({"RestrictedAPI"})
public final class DrawableHelper {
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
