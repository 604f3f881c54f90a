/*
 * Each time the observed Boolean changes, the user is sent to the login screen in authorization
 * mode with the back stack cleared up to and including main_graph, and the accounts sheet is
 * dismissed. The emitted value is never checked, so false also triggers the redirect.
 */
package com.cyvabex.client.ui.accounts

import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import com.cyvabex.client.R
import com.cyvabex.client.ui.login.LoginMode
import androidx.core.os.bundleOf

class LoginRedirectObserver(
    private val fragment: AccountsRootBottomSheetFragment
) : Observer<Boolean> {

    override fun onChanged(redirectToLogin: Boolean) {
        with(fragment) {
            findNavController().navigate(
                R.id.navigation_login_root,
                bundleOf("login_mode" to LoginMode.AUTHORIZATION),
                // Очистка стека до main_graph включительно
                NavOptions.Builder().setPopUpTo(R.id.main_graph, true).build()
            )
            dismiss()
            dismiss()
        }
    }
}
