package com.cyvabex.client.ui.options

import androidx.appcompat.app.AlertDialog

/**
 * The confirm button of the sign-out dialog: signs out of every account (the base fragment's
 * signedOut observer then opens the login screen) and closes the dialog.
 */
class SignOutConfirmListener(private val fragment: OptionsRootFragment) {

    fun signOut(dialog: AlertDialog) {
        fragment.viewModel.signOut()
        dialog.dismiss()
    }
}
