/*
 * Lets one Observer class serve two callers: kind 0 passes the value to a function target, and any
 * other kind passes it to an accounts bottom sheet as a list of accounts.
 */
package com.cyvabex.client.common.base.fragment

import androidx.lifecycle.Observer
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.ui.accounts.AccountsRootBottomSheetFragment

// Shared observer; [kind] selects which target receives the value.
class CallbackObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(param0: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(param0)
            else -> (target as AccountsRootBottomSheetFragment).onAccountsLoaded(param0 as List<Account>)
        }
    }
}
