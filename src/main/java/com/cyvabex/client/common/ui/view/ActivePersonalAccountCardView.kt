/*
 * Shows a personal account card inflated from a layout into this frame, fills its two text views
 * when bound and forwards taps to a callback.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.cyvabex.client.R

class ActivePersonalAccountCardView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, DEFAULT_STYLE_ATTR) {

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }

    var onActivePersonalAccountClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_personal_account_card, this)
    }

    fun bindAccount(
        address: String,
        accountNumber: String
    ) {
        findViewById<TextView>(R.id.tv_personal_account_name).text =
            address
        findViewById<TextView>(R.id.tv_personal_account_number).text =
            accountNumber
        // The callback is read at tap time, so it may be set before or after binding; a card that
        // was never bound has no listener and ignores taps.
        setOnClickListener { onActivePersonalAccountClick?.invoke() }
    }

}
