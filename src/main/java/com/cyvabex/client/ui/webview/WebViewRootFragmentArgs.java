/*
 * Reads the web view screen's url argument from a Bundle into a map; fromBundle must fill the map
 * before getUrl returns anything.
 */
package com.cyvabex.client.ui.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the web view screen: the url to open, required and non-null.
 */
public final class WebViewRootFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static WebViewRootFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebViewRootFragmentArgs __result = new WebViewRootFragmentArgs();
        bundle.setClassLoader(WebViewRootFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("url")) {
            // getString gives null both for a stored null and for a value that is not a String,
            // and either is refused below.
            String url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("url", url);
        } else {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getUrl() {
        // Non-null after fromBundle, since it stores only a checked String here.
        return (String) arguments.get("url");
    }
}
