package com.cyvabex.client.ui.accounts

import androidx.activity.s_2
import coil.load
import androidx.lifecycle.Observer
import com.cyvabex.client.R
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.ui.MainActivity

class AccountSelectionObserver(
    private val fragment: AccountsRootBottomSheetFragment
) : Observer<Account> {

    override fun onChanged(account: Account) {
        with(fragment) {
            // The MainActivity avatar is updated for every selected account, whatever screen is
            // current.
            (requireActivity() as MainActivity).binding.ivAvatar.load(account.profilePicture)

            // On navigation_standard_indication_root, s_2.m(this).o() is called instead of
            // MainActivity.onAccountChanged().
            when (s_2.m(this).h()?.L) {
                R.id.navigation_standard_indication_root ->
                    s_2.m(this).o()

                else -> {
                    (requireActivity() as MainActivity).onAccountChanged()
                }
            }

            // The sheet is dismissed in both branches.
            dismiss()
        }
    }
}
