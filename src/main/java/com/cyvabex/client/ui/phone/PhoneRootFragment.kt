/*
 * Runs a phone-number entry screen that checks the number against the server and then opens the
 * privacy policy. Typed input goes through the text watcher, which clears error styling on every
 * edit and shows the next button orange only at 12 digits. The view model's userExistResult
 * decides whether to show an error on the field or to request the privacy policy. When privacy
 * policy text arrives, it triggers navigation with the typed digits. Banners from the same view
 * model are filtered down to start-screen ones. Everything touching binding needs onCreateView to
 * have run first.
 */
package com.cyvabex.client.ui.phone

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.util.BannerHelper
import com.cyvabex.client.util.stripNonNumeric
import com.cyvabex.client.databinding.FragmentPhoneRootBinding
import result.ApiResult

class PhoneRootFragment : BaseFragment<PhoneViewModel>(R.layout.fragment_phone_root) {

    /**
     * Assigned in onCreateView; reading it before that throws, because it is lateinit.
     */
    lateinit var binding: FragmentPhoneRootBinding

    override val viewModel: PhoneViewModel by viewModels()

    override fun initLiveData() {
        // A null banner list is ignored; otherwise only the banners matching
        // BannerPosition.START_SCREEN are bound to the list.
        observeLiveData(viewModel.bannerLiveData) { banners ->
            banners?.let {
                bindBanners(binding.rvPhoneBanners,
                    BannerHelper.filterByPosition(banners, BannerHelper.BannerPosition.START_SCREEN)
                )
            }
        }
        // Each emission navigates forward with the policy text, or an empty string if it is null,
        // and the field's text after stripNonNumeric, or an empty string if that yields null.
        observeLiveData(viewModel.privacyPolicyText) { text ->
            try {
                navigateTo(
                    ActionNavigationPhoneRootToNavigationPrivacyPolicyRoot(
                        text ?: "",
                        ViewHelpers.textOf(binding.etPhoneNumber).stripNonNumeric() ?: ""
                    )
                )
            } catch (e: Exception) {  }
        }
        // A success, or the failure pair HTTP_CODE_2 with STATUS_CODE_2, moves on to fetching the
        // privacy policy. The pair HTTP_CODE with STATUS_CODE shows the localized wrong-number
        // error, and any other failure shows the failure's own message on the field.
        observeLiveData(viewModel.userExistResult) {
            when (it) {
                is ApiResult.Success -> viewModel.getPrivacyPolicy()
                is ApiResult.Failure -> {
                    if (it.responseCode == HTTP_CODE && it.statusCode == STATUS_CODE)
                        binding.outlinedTextField.error = resources.getString(R.string.the_number_is_incorrect)
                    else if (it.responseCode == HTTP_CODE_2 && it.statusCode == STATUS_CODE_2)
                        viewModel.getPrivacyPolicy()
                    else binding.outlinedTextField.error = it.message
                }
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the container only supplies layout params, and the
        // fragment returns the root itself.
        binding = FragmentPhoneRootBinding.bind(inflater.inflate(R.layout.fragment_phone_root, container, false))
        return binding.root
    }


    override fun initViews() {
        with(binding) {
            ViewHelpers.formatPhoneInput(etPhoneNumber)
            etPhoneNumber.onFocusChangeListener = ClearEmptyTextOnFocusListener(etPhoneNumber)
            etPhoneNumber.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) { }
                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    val text = p0.stripNonNumeric()
                    // Resetting on every change removes any error set by the existence check as
                    // soon as the user edits the number.
                    binding.outlinedTextField.resetStyle()
                    binding.outlinedTextField.setBoxStrokeColor(etPhoneNumber.resources.getColor(R.color.ui_F28F03))
                    binding.outlinedTextField.setHintTextColor(
                        ColorStateList(
                            arrayOf(intArrayOf(0)),
                            intArrayOf(etPhoneNumber.resources.getColor(R.color.ui_F28F03))
                        )
                    )
                    // The button is highlighted only when the number has 12 digits
                    binding.bNext.background = requireContext().getDrawable(
                        if (text?.length!! == 12) R.drawable.bg_button_orange else R.drawable.bg_button_grey
                    )
                }
                override fun afterTextChanged(p0: Editable?) { }
            })
            bNext.setOnClickListener(SharedClickListener(this@PhoneRootFragment, 12))
            rootLayout.onFocusChangeListener = PhoneRootFocusListener(this@PhoneRootFragment)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clearing the restored text fires onTextChanged with empty text. This gives a length of
        // 0, so the button drops back to the grey background after recreation.
        binding.etPhoneNumber.text?.clear()
    }

    /**
     * Failure codes checked in initLiveData; a branch applies only when both the HTTP code and the
     * status code match.
     */
    companion object {
        const val HTTP_CODE = 409
        const val STATUS_CODE = 300510
        const val HTTP_CODE_2 = 404
        const val STATUS_CODE_2 = 300004
    }


}
