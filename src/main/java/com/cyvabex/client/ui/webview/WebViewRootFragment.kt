/*
 * Shows the URL from the navigation arguments in a WebView with JavaScript and zoom enabled, and
 * uses PaymentsViewModel for global error handling. onCreateView builds the view binding by hand,
 * and initViews then configures the WebView, so the binding must exist before initViews runs.
 * onAttach sets the toolbar title to that URL and hides the bottom bar. Page navigation goes
 * through a custom client that either returns to the previous screen or loads the URL itself.
 * Downloads go to WebViewDownloadListener.
 */
package com.cyvabex.client.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.cyvabex.client.databinding.WebViewRootBinding
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.payments.PaymentsViewModel

/**
 * Fragment that displays webview
 */
class WebViewRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_webview_root) {
    /**
     * Lets WebViewDownloadListener request permissions through this fragment; assigned in
     * initViews.
     */
    lateinit var webViewRootFragment: WebViewRootFragment
    private lateinit var binding: WebViewRootBinding
    override val viewModel by viewModels<PaymentsViewModel>()
    private val args by navArgs<WebViewRootFragmentArgs>()


    /**
     * Read lazily from the navigation args, first in onAttach for the toolbar title.
     */
    private val link: String by lazy { args.url }
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        webViewRootFragment = this
        with(binding.webView){
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                builtInZoomControls = true
                loadWithOverviewMode = true
            }
            val client = object : WebViewClient(){
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Payment result pages close the web view instead of being loaded
                    if(url == null || url == "https://www.ipay.ua/ua" || url == "https://ok.104.ua/ua/payments" || url.contains("pay.google.com")){
                        requireActivity().onBackPressed()
                    }
                    else{
                        view?.loadUrl(url)
                    }
                    // Returning true stops the WebView from loading the URL itself, so every page
                    // load passes through the loadUrl call above.
                    return true
                }
            }
            // The listener gets the same client that is set as webViewClient below.
            setDownloadListener(WebViewDownloadListener(client, this@WebViewRootFragment))
            webViewClient = client
            loadUrl(link)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as MainActivity).binding.toolbar.title = link
        (requireActivity() as MainActivity).setBottomBarVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_webview_root, container, false)
        val webViewId = R.id.web_view
        val webView = ViewBindings.findChildViewById<WebView>(root, webViewId)
        if (webView == null) {
            val missingId = root.resources.getResourceName(webViewId)
            // The exception message carries the resource name, which identifies a layout that
            // lacks the web_view child.
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = WebViewRootBinding(root as ConstraintLayout, webView)
        return root
    }
}
