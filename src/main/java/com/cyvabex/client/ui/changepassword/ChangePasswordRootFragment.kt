/*
 * Drives a change-password screen. Three text fields set the save button's colour, and a save
 * click checks the new passwords locally before passing old and new to the view model. LiveData
 * from the view model drives the rest: pendingPasswordChange opens a biometric prompt whose
 * success calls updateUserPassword, and passwordUpdated navigates to the profile root. Server
 * error codes and local check failures both go through showError. binding is assigned in
 * onCreateView and must exist before initViews or any observer reads it.
 */
package com.cyvabex.client.ui.changepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseBiometricFragment
import com.cyvabex.client.databinding.FragmentChangePasswordRootBinding
import com.cyvabex.client.common.base.fragment.ClickDispatcher

class ChangePasswordRootFragment :
    BaseBiometricFragment<ChangePasswordViewModel>(R.layout.fragment_change_password_root) {

    override val viewModel: ChangePasswordViewModel by viewModels()
    lateinit var binding: FragmentChangePasswordRootBinding

    /**
     * Each generatedPassword value is written into both new-password fields. setText fires their
     * text watchers, so the save colour is recomputed right away.
     */
    override fun initLiveData() {
        observeLiveData(viewModel.passwordUpdated) {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_change_password_to_navigation_profile_root))
        }
        observeLiveData(viewModel.errorCode) {
            when (it) {
                // Server code: the old password is not valid
                300407 ->
                    showError(resources.getString(R.string.conflict_old_password_not_valid))
                else -> {

                }
            }
        }
        observeLiveData(viewModel.generatedPassword) {
            binding.etNewPassword.setText(it)
            binding.etRepeatNewPassword.setText(it)
        }
        // The password is only changed after the biometric check succeeds
        observeLiveData(viewModel.pendingPasswordChange) { passwords ->
            initBiometric({
                // This runs only from the first callback given to initBiometric. The second
                // callback is empty, so nothing in this fragment reacts to the other outcome.
                viewModel.updateUserPassword(passwords.first, passwords.second)
            }, {})
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the returned root view is attached by the fragment
        // framework, not here.
        binding = FragmentChangePasswordRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        binding.apply {
            bSave.setOnClickListener {
                onSaveClick()
            }
            // All three watchers do the same job: after every edit they recompute the save button
            // colour from the current text lengths.
            etOldPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateSaveButtonState()
                }
            })

            etNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateSaveButtonState()
                }
            })

            etRepeatNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateSaveButtonState()
                }
            })

            // The listener carries kind 3, which the companion object maps to
            // onGeneratePasswordClick.
            tvGeneratePassword.setOnClickListener(ClickDispatcher(this@ChangePasswordRootFragment, 3))
        }
    }

    private fun onGeneratePasswordClick() {
        viewModel.generatePassword()
    }

    /**
     * The save listener is always active, even when the button is grey, so these checks are the
     * real gate. A mismatch is checked before the field validators. For example, "abcdefgh"
     * against "abcdefgi" stops at the first check and never reaches validate().
     */
    private fun onSaveClick() {
        if (ViewHelpers.textOf(binding.etNewPassword) != ViewHelpers.textOf(binding.etRepeatNewPassword)) {
            showError(resources.getString(R.string.passwords_not_match))
            return
        }
        if (!binding.otfNewPassword.validate() || !binding.otfRepeatNewPassword.validate()) {
            showError(resources.getString(R.string.password_must_have_symbols))
            return
        }
        viewModel.updatePassword(
            ViewHelpers.textOf(binding.etOldPassword),
            ViewHelpers.textOf(binding.etNewPassword)
        )
    }

    /**
     * Only the repeat field shows the message; the other two get blank error marks. The red
     * background stays until the next edit, when updateSaveButtonState recolours it.
     */
    private fun showError(message: String) {
        binding.otfOldPassword.showBlankError()
        binding.otfNewPassword.showBlankError()
        binding.otfRepeatNewPassword.error = message
        binding.bSave.background = requireContext().getDrawable(R.drawable.bg_button_red)
    }

    /**
     * Orange needs new and repeat lengths in 8..30 and an old length in 6..30; equality is not
     * checked here. For example, a 5-character old password with 10-character new ones gives grey.
     */
    private fun updateSaveButtonState() {
        val background = if (
            binding.etNewPassword.text?.length!! in 8..30 &&
            binding.etRepeatNewPassword.text?.length!! in 8..30 &&
            binding.etOldPassword.text?.length!! in 6..30
        ) {
            R.drawable.bg_button_orange
        } else {
            R.drawable.bg_button_grey
        }
        binding.bSave.background = requireContext().getDrawable(background)
    }

    companion object {
        /** ClickDispatcher kind 3: the "generate password" link. */
        fun generatePassword(fragment: ChangePasswordRootFragment) = fragment.onGeneratePasswordClick()
    }
}
