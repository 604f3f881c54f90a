package com.cyvabex.client.ui.accounts

import androidx.activity.s_2
import androidx.lifecycle.Observer
import androidx.navigation.q_2
import com.cyvabex.client.R
import com.cyvabex.client.ui.login.LoginMode
import androidx.core.os.bundleOf

class LoginRedirectObserver(
    private val fragment: AccountsRootBottomSheetFragment
) : Observer<Boolean> {

    /**
     * The Boolean value is never read, so true and false both open login in AUTHORIZATION mode.
     */
    override fun onChanged(redirectToLogin: Boolean) {
        with(fragment) {
            s_2.m(this).m(
                R.id.navigation_login_root,
                bundleOf("login_mode" to LoginMode.AUTHORIZATION),
                // Очистка стека до main_graph включительно
                q_2(false, false, R.id.main_graph, true, false, -1, -1, -1, -1)
            )
            dismiss()
            dismiss()
        }
    }
}
