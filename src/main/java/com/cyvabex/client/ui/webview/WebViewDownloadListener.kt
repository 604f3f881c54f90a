/*
 * Starts an invoice download for a link in the web view, first asking for storage permission when
 * write or read access is missing. The request goes through the fragment's webViewRootFragment
 * field, which initViews assigns before this listener is attached.
 */
package com.cyvabex.client.ui.webview

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.DownloadListener
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.cyvabex.client.ui.payments.PaymentsViewModel

private const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 201

class WebViewDownloadListener(val applyTarget: WebViewClient, val owner: WebViewRootFragment) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        val context = owner.requireContext()
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // PERMISSION_GRANTED is 0, so both checks test for access that has not been granted.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            owner.webViewRootFragment.requestPermissions(arrayOf(permission), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
        }
        else {
            PaymentsViewModel.enqueueInvoiceDownload(url!!)
        }
    }
}
