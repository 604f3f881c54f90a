/*
 * Prepares a biometric prompt for subclasses. onCreate builds the prompt info and the manager. A
 * subclass then calls initBiometric to create the prompt with its password and cancel actions.
 * initViews may also show the prompt once automatically. authenticate uses the lateinit prompt, so
 * initBiometric must have run before any call to authenticate.
 */
package com.cyvabex.client.common.base.fragment

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.viewmodel.BiometricViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.BiometricCallback
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.SessionState

abstract class BaseBiometricFragment<VM : BaseViewModel>(@LayoutRes layoutId: Int) :
    BaseFragment<VM>(layoutId) {

    lateinit var biometricManager: BiometricManager
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    private val biometricViewModel by viewModels<BiometricViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        promptInfo = ViewHelpers.biometricPromptInfo(requireActivity() as AppCompatActivity)
        biometricManager = BiometricManager.from(requireContext())
    }

    override fun initLiveData() {
        observeLiveData(biometricViewModel.isBiometricActive) {

        }
    }

    override fun initViews() {
        // With no current account, -1 is passed to hasPassword.
        val currentAccountId = AccountStore.getCurrentAccount()?.id ?: -1
        // The prompt opens automatically only when the account has a stored password and the
        // shared pending flag is set; clearing the flag afterwards limits this to one time until
        // the flag is set again.
        if (PasswordStore.hasPassword(currentAccountId) && SessionState.autoBiometricPromptPending) {
            authenticate()
            SessionState.autoBiometricPromptPending = false
        }
    }

    fun initBiometric(passwordAction: () -> Unit, cancelAction: () -> Unit) {
        val activity = requireActivity() as AppCompatActivity
        val executor = ContextCompat.getMainExecutor(activity)
        // The first lambda routes to cancelAction and the second to passwordAction, matching the
        // parameter order of BiometricCallback.
        val callback = BiometricCallback(
            { cancelAction.invoke() },
            { passwordAction.invoke() }
        )
        // Callbacks run on the main thread through the main executor; the prompt is shown as soon
        // as it is created.
        biometricPrompt = BiometricPrompt(activity, executor, callback)
        authenticate()
    }

    fun authenticate() {
        biometricPrompt.authenticate(promptInfo)
    }
}
