package com.google.android.play.core.assetpacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding that several screens share under this name: the layout's root (v), four of its
 * views (w, x, y, z: the screens cast them to their types) and which screen's layout it holds
 * (kind: 1 history, 3 rename personal account, 4 thanks for feedback).
 */
public final class u0_2 implements ViewBinding {
    public final View v;
    public final View w;
    public final View x;
    public final View y;
    public final View z;
    public final int kind;

    public u0_2(View v, View w, View x, View y, View z, int kind) {
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return v;
    }
}
