/*
 * Shows the screen for a newly added personal account, filling its name, number and address from
 * navigation arguments into a view binding built by hand. onCreateView finds every required child
 * view and builds the binding, so initViews depends on it having run first. initViews writes the
 * text and attaches the click handlers. The shown name starts from the argument copied in
 * onCreate. A value arriving under the "changedAccName" key of the current back-stack entry
 * replaces that name and fills the views again.
 */
package com.cyvabex.client.ui.addpersonalaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.account.AccountRootClickListener
import com.cyvabex.client.ui.accounts.ClickRouter
import com.cyvabex.client.databinding.FragmentSuccessAddedPersonalAccountRootBinding
import androidx.viewbinding.ViewBindings

class SuccessAddedPersonalAccountRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_success_added_personal_account_root) {

    /**
     * Assigned only in onCreateView; as a lateinit property it throws if read before that
     * assignment.
     */
    private lateinit var binding: FragmentSuccessAddedPersonalAccountRootBinding

    override val viewModel by viewModels<AddPersonalAccountViewModel>()
    private val args by navArgs<SuccessAddedPersonalAccountRootFragmentArgs>()

    /**
     * Mutable rather than lazy because the observer replaces it; empty until onCreate copies the
     * argument in.
     */
    var name: String = ""
    /**
     * Lazy delegates read the navigation arguments on first access, when the fragment's arguments
     * are already set.
     */
    val accountNumber: String by lazy { args.accountNumber }
    private val fullAddress: String by lazy { args.fullAddress }
    private val availableToAddMore: Boolean by lazy { args.availableToAddMore }

    override fun onFragmentReady() {

        // With no current entry the subscription is skipped, and later renames are not shown on
        // this screen.
        val currentBackStackEntry = findNavController().currentBackStackEntry
        currentBackStackEntry?.let { backStackEntry ->
            val savedStateHandle = backStackEntry.savedStateHandle
            if (savedStateHandle != null) {
                // A holder already cached under "changedAccName" is reused, so repeated calls
                // observe the same instance.
                // With no cached holder, one is created. It is seeded from the plain saved value
                // when that key exists and left empty otherwise. It is then cached for later
                // lookups.
                val data = savedStateHandle.getLiveData<Any?>("changedAccName")

                // Bound to viewLifecycleOwner, so it stops receiving values once this view is
                // destroyed. An already stored value is delivered when observing starts, which
                // reapplies the rename and initViews.
                val accountNameObserver = AccountNameObserver(fragment = this)
                data.observe(viewLifecycleOwner, accountNameObserver)

            }
        }
    }

    override fun initViews() {
        // Uses name rather than args.name, so a rename received through saved state wins over the
        // original argument.
        binding.tvPersonalAccount.text = name
        // Only ever made visible here; when the flag is false the visibility is left as the layout
        // sets it.
        if (availableToAddMore) {
            binding.tvAddAccount.visibility = View.VISIBLE
            binding.tvAddAccount.visibility = View.VISIBLE
        }
        binding.tvPersonalNumber.text = accountNumber
        binding.tvAddress.text = fullAddress

        // Another account: a fresh add screen in place of this one.
        binding.tvAddAccount.setOnClickListener {
            // Popping up to and including this screen means that going back from the new add
            // screen skips this one.
            findNavController().navigate(
                R.id.navigation_add_personal_account_root, null,
                NavOptions.Builder().setPopUpTo(R.id.navigation_success_added_personal_account_root, true).build()
            )
        }
        // The rename and continue handlers both receive this fragment and the value 2; how that
        // value is used is decided inside those listeners.
        binding.ivRenameAccount.setOnClickListener(
            AccountRootClickListener(this, 2)
        )
        binding.bNext.setOnClickListener(
            ClickRouter(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation this resets the name to the argument, and a stored saved-state value,
        // if any, reapplies the rename once observed.
        name = args.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment framework attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_success_added_personal_account_root, container, false)
        // Tracks the view being looked up, for the error message if it is missing
        var missingViewId = R.id.b_next
        // Each lookup sets missingViewId first, so when a search returns null the code falls out
        // of the nesting and reports that view's id.
        val bNext: Button? = ViewBindings.findChildViewById<Button>(view, R.id.b_next)
        if (bNext != null) {
            missingViewId = R.id.imageView3
            // imageView3, imageView4, iv_add_account, textView3, v_line and v_second_line are
            // checked for presence only and are not passed to the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3) != null) {
                missingViewId = R.id.imageView4
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView4) != null) {
                    missingViewId = R.id.iv_add_account
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_add_account) != null) {
                        missingViewId = R.id.iv_rename_account
                        val ivRenameAccount: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rename_account)
                        if (ivRenameAccount != null) {
                            missingViewId = R.id.textView3
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView3) != null) {
                                missingViewId = R.id.tv_add_account
                                val tvAddAccount: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.tv_add_account)
                                if (tvAddAccount != null) {
                                    missingViewId = R.id.tv_address
                                    val tvAddress: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.tv_address)
                                    if (tvAddress != null) {
                                        missingViewId = R.id.tv_personal_account
                                        val tvPersonalAccount: TextView? =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_personal_account)
                                        if (tvPersonalAccount != null) {
                                            missingViewId = R.id.tv_personal_number
                                            val tvPersonalNumber: TextView? =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_personal_number)
                                            if (tvPersonalNumber != null) {
                                                missingViewId = R.id.v_line
                                                if (ViewBindings.findChildViewById<View>(view, R.id.v_line) != null) {
                                                    missingViewId = R.id.v_second_line
                                                    if (ViewBindings.findChildViewById<View>(view, R.id.v_second_line) != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // whose root has another type fails here with
                                                        // ClassCastException.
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
        // Reached only when some lookup failed; getResourceName gives the full package:type/entry
        // name for the message.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Returns the same fragment-scoped AddPersonalAccountViewModel as viewModel, so global errors
     * are handled by this screen's instance.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel
}
