package com.cyvabex.client.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_webview_root; WebViewRootFragment looks its view up and builds it.
 */
public final class WebViewRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final WebView webView;

    public WebViewRootBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
