package com.cyvabex.client.ui.addpersonalaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.s_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.a0_2
import androidx.lifecycle.i0_2
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.account.AccountRootClickListener
import com.cyvabex.client.ui.accounts.ClickRouter
import databinding.FragmentSuccessAddedPersonalAccountRootBinding
import androidx.viewbinding.ViewBindings

/**
 * Confirms an added personal account, showing the name, number and address passed in as navigation
 * arguments.
 */
class SuccessAddedPersonalAccountRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_success_added_personal_account_root) {

    private lateinit var binding: FragmentSuccessAddedPersonalAccountRootBinding

    private val viewModel by viewModels<AddPersonalAccountViewModel>()
    private val args by navArgs<SuccessAddedPersonalAccountRootFragmentArgs>()

    /**
     * Mutable because AccountNameObserver replaces it with a changed name and then redraws the
     * views.
     */
    var name: String = ""
    /**
     * Resolved on first use, so the arguments are read only when the views are filled.
     */
    private val accountNumber: String by lazy { args.accountNumber }
    private val fullAddress: String by lazy { args.fullAddress }
    private val availableToAddMore: Boolean by lazy { args.availableToAddMore }

    override fun onFragmentReady() {

        // Without a current back stack entry or saved state handle, no name changes are observed.
        val currentBackStackEntry = s_2.m(this).g.c()
        currentBackStackEntry?.let { backStackEntry ->
            val savedStateHandle = backStackEntry.Y.value as i0_2?
            if (savedStateHandle != null) {
                val availableData = savedStateHandle.c
                // A holder already cached under "changedAccName" is reused, so repeated calls
                // observe the same instance.
                var data = availableData["changedAccName"] as? a0_2<Any?>

                // With no cached holder, one is created. It is seeded from the plain saved value
                // when that key exists and left empty otherwise. It is then cached for later
                // lookups.
                if (data == null) {
                    val regularData = savedStateHandle.a
                    data = if (regularData.containsKey("changedAccName")) {
                        i0_2.b_2(savedStateHandle, regularData["changedAccName"])
                    } else {
                        i0_2.b_2(savedStateHandle)
                    }
                    availableData["changedAccName"] = data
                }

                val accountNameObserver = AccountNameObserver(fragment = this)
                // Tied to the view lifecycle, so the observer is removed when the view is
                // destroyed.
                data.observe(viewLifecycleOwner, accountNameObserver)

            }
        }
    }

    /**
     * Called again on every name change, so each step here must be safe to repeat; listeners are
     * simply replaced.
     */
    override fun initViews() {
        binding.tvPersonalAccount.text = name
        // When more accounts cannot be added, the layout's own visibility is left unchanged.
        if (availableToAddMore) {
            binding.tvAddAccount.visibility = View.VISIBLE
            binding.tvAddAccount.visibility = View.VISIBLE
        }
        binding.tvPersonalNumber.text = accountNumber
        binding.tvAddress.text = fullAddress

        binding.tvAddAccount.setOnClickListener(
            com.google.android.material.search.a_2(this, 6)
        )
        binding.ivRenameAccount.setOnClickListener(
            AccountRootClickListener(this, 2)
        )
        binding.bNext.setOnClickListener(
            ClickRouter(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The name from the arguments is the starting value, set before any view exists.
        name = args.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_success_added_personal_account_root, container, false)
        // Tracks the view being looked up, for the error message if it is missing
        var missingViewId = R.id.b_next
        val bNext: Button? = ViewBindings.findChildViewById<View>(view, R.id.b_next)
        if (bNext != null) {
            missingViewId = R.id.imageView3
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3) != null) {
                missingViewId = R.id.imageView4
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView4) != null) {
                    missingViewId = R.id.iv_add_account
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_add_account) != null) {
                        missingViewId = R.id.iv_rename_account
                        val ivRenameAccount: ImageView? = ViewBindings.findChildViewById<View>(view, R.id.iv_rename_account)
                        if (ivRenameAccount != null) {
                            missingViewId = R.id.textView3
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView3) != null) {
                                missingViewId = R.id.tv_add_account
                                val tvAddAccount: TextView? = ViewBindings.findChildViewById<View>(view, R.id.tv_add_account)
                                if (tvAddAccount != null) {
                                    missingViewId = R.id.tv_address
                                    val tvAddress: TextView? = ViewBindings.findChildViewById<View>(view, R.id.tv_address)
                                    if (tvAddress != null) {
                                        missingViewId = R.id.tv_personal_account
                                        val tvPersonalAccount: TextView? =
                                            ViewBindings.findChildViewById<View>(view, R.id.tv_personal_account)
                                        if (tvPersonalAccount != null) {
                                            missingViewId = R.id.tv_personal_number
                                            val tvPersonalNumber: TextView? =
                                                ViewBindings.findChildViewById<View>(view, R.id.tv_personal_number)
                                            if (tvPersonalNumber != null) {
                                                missingViewId = R.id.v_line
                                                if (ViewBindings.findChildViewById<View>(view, R.id.v_line) != null) {
                                                    missingViewId = R.id.v_second_line
                                                    if (ViewBindings.findChildViewById<View>(view, R.id.v_second_line) != null) {
                                                        // The root must be a ConstraintLayout, or this cast
                                                        // throws.
                                                        binding = FragmentSuccessAddedPersonalAccountRootBinding(
                                                            view as ConstraintLayout, bNext, ivRenameAccount,
                                                            tvAddAccount, tvAddress, tvPersonalAccount,
                                                            tvPersonalNumber
                                                        )
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_address is missing, the message names that resource.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun getGlobalErrorsViewModel(): BaseGlobalErrorsViewModel = viewModel
}
