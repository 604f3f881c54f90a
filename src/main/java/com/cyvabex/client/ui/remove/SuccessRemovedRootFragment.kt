/*
 * Shows the confirmation screen after a removal, reading the removed value, the mode and the
 * account count from navigation arguments. onCreateView builds the view binding, and initViews
 * depends on it, so initViews must run after onCreateView. The mode picks the message text and how
 * the continue button behaves. For a user removal it also decides whether the accounts bottom
 * sheet opens.
 */
package com.cyvabex.client.ui.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.databinding.FragmentSuccessRemovedRootBinding
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.ui.accounts.AccountsRootBottomSheetFragment
import com.cyvabex.client.util.addCountryCode
import androidx.viewbinding.ViewBindings

class SuccessRemovedRootFragment :
    BaseFragment<BaseViewModel>(R.layout.fragment_success_removed_root) {

    override val viewModel by viewModels<BaseViewModel>()

    private val navArgs by navArgs<SuccessRemovedRootFragmentArgs>()

    /**
     * Each value is read from the navigation arguments on first use, so it must not be touched
     * before the fragment has its arguments.
     */
    val accountsSize by lazy { navArgs.accountsSize }
    private val removedData by lazy { navArgs.removedData }
    private val mode by lazy { navArgs.successRemovedMode }

    /**
     * Set only in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentSuccessRemovedRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_success_removed_root, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.b_continue
        // The three required views are looked up one after another, and id follows whichever one
        // is being checked so the error below can name it; for example, if b_continue is found but
        // imageView5 is not, the message names imageView5.
        val bContinue = ViewBindings.findChildViewById<View>(view, R.id.b_continue) as Button?
        if (bContinue != null) {
            id = R.id.imageView5
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView5) as ImageView?
            if (imageView != null) {
                id = R.id.tv_successful_removed
                val tvSuccessfulRemoved = ViewBindings.findChildViewById<View>(view, R.id.tv_successful_removed) as TextView?
                if (tvSuccessfulRemoved != null) {
                    binding = FragmentSuccessRemovedRootBinding(view as ConstraintLayout, bContinue, imageView, tvSuccessfulRemoved)
                    return binding.root
                }
            }
        }
        // Reached only when one of the three lookups found nothing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        when (mode) {
            SuccessRemovedMode.PERSONAL_ACCOUNT -> {
                // Puts the removed value into the string resource in green, and the button then
                // navigates straight to home.
                ViewHelpers.showColoredArg(
                    binding.tvSuccessfulRemoved,
                    R.string.personal_account_successful_removed,
                    removedData,
                    R.color.colorGreen
                )

                binding.bContinue.setOnClickListener { navigateTo(ActionOnlyNavDirections(R.id.action_navigation_success_removed_to_navigation_home)) }
            }
            SuccessRemovedMode.USER -> {
                // When AppHelpers.isEmail(removedData) holds, the value is shown as is. Otherwise it is shown
                // after addCountryCode.
                val phoneWithCountryCode = if (AppHelpers.isEmail(removedData)) {
                    removedData
                } else {
                    addCountryCode(removedData)
                }

                ViewHelpers.showColoredArg(
                    binding.tvSuccessfulRemoved,
                    R.string.user_successful_removed,
                    phoneWithCountryCode,
                    R.color.colorGreen
                )

                // With an accountsSize of 3 or more the accounts bottom sheet opens; with 2 or
                // fewer it does not.
                if (accountsSize > 2) {
                    // The sheet is shown on the activity's fragment manager, with the class's
                    // simple name as its tag.
                    with(requireActivity().supportFragmentManager) {
                        AccountsRootBottomSheetFragment().show(
                            this,
                            AccountsRootBottomSheetFragment::class.java.simpleName
                        )
                    }
                }

                // Unlike the personal-account case, the button hands the ON_FINISH code to a
                // shared listener instead of navigating here.
                binding.bContinue.setOnClickListener(SharedClickListener(this, ON_FINISH))
            }
        }
    }

    /**
     * ON_FINISH is the action code given to SharedClickListener in the user-removal case.
     */
    internal companion object {
        const val ON_CONTINUE = 13
        const val ON_FINISH = 15
    }
}
