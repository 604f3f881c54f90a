/*
 * Turns a click into one of two biometric checks on the fragment's view model, chosen by the
 * removal mode fixed at construction; the view model is fetched from the fragment only when the
 * click happens.
 */
package com.cyvabex.client.ui.remove

import android.view.View

class RemoveUserModeClickListener(
    private val mode: RemoveRootFragment.RemoveUserMode,
    private val fragment: RemoveRootFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            RemoveRootFragment.RemoveUserMode.FROM_APP -> {
                with(fragment) {
                    viewModel.checkIfUserHasBiometricForRemoveFromApplication()
                }
            }
            RemoveRootFragment.RemoveUserMode.FROM_PLATFORM -> {
                with(fragment) {
                    viewModel.checkIfUserHasBiometricForRemoveFromPlatform()
                }
            }
        }
    }
}
