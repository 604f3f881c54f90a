/*
 * Posts the result of the common-notifications request into commonNotifications.
 */
package com.cyvabex.client.ui.home

internal suspend fun HomeViewModel.updateCommonNotifications() {
    commonNotifications.postValue(
        safeApiCall { getCommonNotificationsResponse() }
    )
}
