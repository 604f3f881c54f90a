package androidx.camera.core.impl;

import android.os.Bundle;

/**
 * Start of the navigation Args classes' fromBundle, shared by them: the Bundle gets the Args
 * class's loader, so the app's Parcelable values in it can be read, and the first key is looked up.
 */
public final class k1_2 {
    private k1_2() {
    }

    public static boolean f(Class<?> argsClass, Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
