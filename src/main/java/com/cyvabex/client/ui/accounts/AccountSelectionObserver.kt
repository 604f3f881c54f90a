/*
 * Reacts to each account emitted by the observed LiveData by loading its profile picture into the
 * host activity's avatar. It then either pops the current screen or reloads the whole activity,
 * and in both cases it closes the accounts bottom sheet afterwards.
 */
package com.cyvabex.client.ui.accounts

import androidx.navigation.fragment.findNavController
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
            (requireActivity() as MainActivity).binding.ivAvatar.load(account.profilePicture)

            // On navigation_standard_indication_root, the screen is popped instead of being
            // reloaded for the new account.
            when (findNavController().currentDestination?.id) {
                R.id.navigation_standard_indication_root ->
                    findNavController().popBackStack()

                else -> {
                    (requireActivity() as MainActivity).reload()
                }
            }

            dismiss()
        }
    }
}
