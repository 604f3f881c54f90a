package com.cyvabex.client.ui.privacypolicy

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.fragment.OTPMode
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.databinding.FragmentPrivacyPolicyRootBinding

class PrivacyPolicyRootFragment : BaseFragment(R.layout.fragment_privacy_policy_root) {

    private val viewModel: PrivacyPolicyViewModel by viewModels()

    val navArgs: PrivacyPolicyRootFragmentArgs by navArgs()
    /**
     * A missing phone argument becomes an empty string. It is then compared and stored as the last
     * OTP number like any other value.
     */
    private val phone: String by lazy { navArgs.phone.orEmpty() }
    private val privacyPolicyText: String by lazy { navArgs.privacyPolicyText }

    private lateinit var binding: FragmentPrivacyPolicyRootBinding

    private companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_privacy_policy_root, container, false)
        binding = FragmentPrivacyPolicyRootBinding.bind(view)
        return binding.root
    }

    override fun initViews() = with(binding) {
        viewModel.apply {
            // A different number resets the OTP timers
            if (phone != lastOtpSentName) {
                otpSentTime = 0L
                // Sets the input lock back to 300000 ms, which is 5 minutes.
                timerPref = 300000L
                timerErrorCountPref = 0
            }
            // This is written after the comparison, so reopening the screen with the same number
            // keeps the saved timers and error count.
            lastOtpSentName = phone
        }

        // Only switching on navigates, and it passes the phone along. Switching off does nothing.
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val action =
                    PrivacyPolicyRootToOtpPhoneAction(
                        OTPMode.OTP_VERIFICATION,
                        phone
                    )
                navController.navigate(action)
            }
        }

        binding.bNext.setOnClickListener {
            navController.popBackStack()
        }

        tvPrivacyPolicy.text = Html.fromHtml(privacyPolicyText)
    }
}
