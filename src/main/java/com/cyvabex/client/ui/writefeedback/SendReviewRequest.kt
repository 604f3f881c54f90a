/*
 * Sends one review through AccountInfoApiHolder.api, combining text and rating with the current
 * account's session and contact fields and device and OS details read from android.os.Build.
 */
package com.cyvabex.client.ui.writefeedback

import android.os.Build
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.util.AccountStore

internal class SendReviewRequest(
    private val text: String,
    private val rating: Int,
) {

    /**
     * With no current account, ids become empty strings, email and phone null, and the name "null
     * null null".
     */
    suspend fun run() = AccountInfoApiHolder.api.sendReview(
        AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
        AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
        text,
        rating,
        "Android",
        "BRAND = ${Build.BRAND}\nMODEL = ${Build.MODEL}\nPRODUCT = ${Build.PRODUCT}",
        "SDK = ${Build.VERSION.SDK_INT}\nVERSION.RELEASE = ${Build.VERSION.RELEASE}",
        null,
        AccountStore.getCurrentAccount()?.email,
        AccountStore.getCurrentAccount()?.phone,
        "${AccountStore.getCurrentAccount()?.lastName} ${AccountStore.getCurrentAccount()?.firstName} ${AccountStore.getCurrentAccount()?.middleName}"
    )
}
