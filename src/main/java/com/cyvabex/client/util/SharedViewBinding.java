package com.cyvabex.client.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several screens share: the layout's root (v) and four of its views (w, x,
 * y, z), which each screen casts to what its layout holds. kind names the layout: 1 the history
 * screen (history view, meter row, meter field, meter text), 3 the rename screen, 4 the thanks
 * screen.
 */
public final class SharedViewBinding implements ViewBinding {
    public final View v;
    public final View w;
    public final View x;
    public final View y;
    public final View z;
    public final int kind;

    public SharedViewBinding(View v, View w, View x, View y, View z, int kind) {
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return v;
    }
}
