/*
 * Stores each observed value, cast to String, as the fragment's name, then re-renders the
 * fragment's views.
 */
package com.cyvabex.client.ui.addpersonalaccount

import androidx.lifecycle.Observer

class AccountNameObserver(
    private val fragment: SuccessAddedPersonalAccountRootFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val changedAccName = value as String
        fragment.name = changedAccName
        fragment.initViews()
    }
}
