/*
 * Saves the first returned bill account as the active account, then reloads it from the database
 * and sets it as AccountStore's current account.
 */
package com.cyvabex.client.common.base.viewmodel

import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel
import database.DatabaseHolder
import com.cyvabex.client.util.AccountStore

suspend
inline
fun handleGetAccountsResponse(data: List<BillAccDataObjectApiModel>) {
    val mAccountDao = DatabaseHolder.db.accountDao()
    // Requires a non-empty list; a null or blank name becomes personal_account_id formatted with
    // the list size.
    mAccountDao.updateActiveAccount(
        activeAccount = data[0].account_no,
        accountName = if (data[0].name.isNullOrBlank().not()) data[0].name!!
        else App.instance.getString(
            R.string.personal_account_id, data.size
        )
    )
    val currentAccount = mAccountDao.getActiveAccount()
    AccountStore.setCurrentAccount(currentAccount)
}
