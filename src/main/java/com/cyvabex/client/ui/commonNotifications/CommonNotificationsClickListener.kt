/*
 * Turns a tap on a notification row into navigation. It picks the English or Ukrainian title and
 * description by the fragment's locale at click time, then passes them with the id and formatted
 * date to navigateTo as a CommonNotificationsToDetailAction.
 */
package com.cyvabex.client.ui.commonNotifications

import android.view.View
import com.cyvabex.client.api.personalaccount.data.CommonNotificationsDataObjectApiModel

class CommonNotificationsClickListener(
    private val adapter: CommonNotificationsAdapter,
    private val item: CommonNotificationsDataObjectApiModel,
    private val formattedDate: String,
    private val enTitle: String,
    private val enDescription: String,
    private val uaTitle: String,
    private val uaDescription: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.commonNotificationsRootFragment.let { fragment ->
            val currentLocale = fragment.getCurrentLocale()
            val nextFragmentData = CommonNotificationsToDetailAction(
                item.id!!.toInt(),
                formattedDate,
                if (currentLocale?.language == "en") enTitle else uaTitle,
                if (currentLocale?.language == "en") enDescription else uaDescription
            )
            fragment.navigateTo(nextFragmentData)
        }
    }
}
