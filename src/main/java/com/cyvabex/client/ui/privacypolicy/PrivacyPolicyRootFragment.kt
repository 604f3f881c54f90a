/*
 * Shows privacy policy HTML passed in navigation arguments, with a consent switch and an accept
 * button. Before wiring the views, it compares the incoming phone number with the one stored in
 * the view model's preferences. A new number resets the persisted OTP timers. The stored number is
 * then overwritten in every case.
 */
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
import com.cyvabex.client.ui.accounts.ClickRouter
import app.ui.checked.CheckedChangeListener

class PrivacyPolicyRootFragment : BaseFragment<PrivacyPolicyViewModel>(R.layout.fragment_privacy_policy_root) {

    override val viewModel: PrivacyPolicyViewModel by viewModels()

    val navArgs: PrivacyPolicyRootFragmentArgs by navArgs()
    val phone: String by lazy { navArgs.phone.orEmpty() }
    private val privacyPolicyText: String by lazy { navArgs.privacyPolicyText }

    /**
     * Assigned in onCreateView. initViews reads it, so it must run after onCreateView or it throws
     * for an uninitialized lateinit property.
     */
    lateinit var binding: FragmentPrivacyPolicyRootBinding

    private companion object {
        private const val DEFAULT_INDEX = 0
    }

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
                // Restores the input lock time to 300000 ms, that is five minutes.
                timerPref = 300000L
                timerErrorCountPref = 0
            }
            // Saved even when unchanged. Reopening the screen with the same number keeps the
            // existing timers and error count.
            lastOtpSentName = phone
        }

        // The consent switch enables the accept button, and the button goes on to the OTP screen
        // (or to the OTP error screen when no attempts are left).
        binding.switchButton.setOnCheckedChangeListener(CheckedChangeListener(this@PrivacyPolicyRootFragment, 1))

        binding.acceptButton.setOnClickListener(ClickRouter(this@PrivacyPolicyRootFragment, 12))

        // Parsed as HTML, so markup in the navigation argument appears as styled text.
        tvPrivacyPolicy.text = Html.fromHtml(privacyPolicyText)
    }
}
