/*
 * Posts the paper-bill statuses result for the given logon into paperBillStatuses.
 */
package com.cyvabex.client.ui.home

internal suspend fun HomeViewModel.updatePaperBillStatuses(logon: String) {
    paperBillStatuses.postValue(
        safeApiCall { getPaperBillStatusesResponse(logon) }
    )
}
