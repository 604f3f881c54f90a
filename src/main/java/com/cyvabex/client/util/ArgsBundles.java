package com.cyvabex.client.util;

import android.os.Bundle;

/**
 * Start of the navigation Args classes' fromBundle, shared by them: the Bundle gets the Args
 * class's loader, so the app's Parcelable values in it can be read, and the first key is looked up.
 */
public final class ArgsBundles {
    private ArgsBundles() {
    }

    public static boolean hasKey(Class<?> argsClass, Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
