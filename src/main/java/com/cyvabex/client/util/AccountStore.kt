/*
 * Keeps the signed-in account in memory, reading it on first use from the "currentAcc" preference
 * as Gson JSON and writing it back on each set; getLoginName derives the login from it.
 */
package com.cyvabex.client.util

import com.google.gson.Gson
import com.cyvabex.client.App
import com.cyvabex.client.data.model.Account

object AccountStore {
    private var currentAccount: Account? = null

    fun getCurrentAccount(): Account? {
        // Only an empty cache triggers a read, so while no account is stored the preference is
        // read again on every call.
        if (currentAccount == null) {
            currentAccount =
                App.Prefs.getStringPref("currentAcc", null)?.let {
                    Gson().fromJson(it, Account::class.java)
                }
        }
        return currentAccount
    }

    // Prefers the normalized phone, then the e-mail, else an empty string.
    fun getLoginName(): String {
        val currentAccount = getCurrentAccount()
        return if (currentAccount?.phone.isNullOrBlank()) {
            if (currentAccount?.email.isNullOrBlank()) "" else currentAccount?.email!!
        } else currentAccount?.phone!!.normalizePhone()
    }

    fun setCurrentAccount(account: Account?) {
        this.currentAccount = account
        App.Prefs.putStringPref("currentAcc", Gson().toJson(account))
    }
}
