/*
 * Shows a bottom-sheet dialog listing the stored accounts, with the active account in a header and
 * the others in a vertical RecyclerView. onCreateView inflates the layout and builds the binding
 * by looking up each required child view, throwing with the name of the first one that is absent.
 * onViewCreated then attaches LiveData observers and click listeners backed by the view model.
 * When the accounts arrive, onAccountsLoaded splits off the active account, and tapping a listed
 * account either opens authorization or activates it and reshuffles the list in place. The binding
 * field is set in onCreateView, and every later method depends on it.
 */
package com.cyvabex.client.ui.accounts

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvabex.client.R
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.ui.account.AccountRootClickListener
import com.cyvabex.client.util.formatPhoneMask
import coil.load
import com.cyvabex.client.databinding.ToolbarBinding
import com.cyvabex.client.common.base.fragment.CallbackObserver

class AccountsRootBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            AccountsRootBottomSheetFragment().show(
                fragmentManager, "AccountsRootBottomSheetFragment"
            )
        }
    }

    private val viewModel: AccountsViewModel by viewModels()
    private lateinit var binding: ToolbarBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bottom_accounts_root, container, false)
        // Id of the view looked up last; reported when that view is missing
        var missingId = R.id.add_account
        // Each lookup leaves the run block on null, leaving missingId at the failed id. The block
        // exits onCreateView on success, so the throw below runs only when a view is missing.
        run {
            val addAccount =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.add_account) ?: return@run
            // The cast assumes the inflated root is a NestedScrollView; any other root type throws
            // ClassCastException.
            val root = view as NestedScrollView
            missingId = R.id.edit_account
            val editAccount =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.edit_account) ?: return@run
            missingId = R.id.iv_accounts_close
            val ivAccountsClose =
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_accounts_close) ?: return@run
            missingId = R.id.iv_avatar_active_account
            val ivAvatarActiveAccount =
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar_active_account) ?: return@run
            missingId = R.id.linearLayout8
            val linearLayout8 =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout8) ?: return@run
            missingId = R.id.rv_accounts
            val rvAccounts =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_accounts) ?: return@run
            missingId = R.id.settings
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.settings) ?: return@run
            missingId = R.id.sign_out
            val signOut =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.sign_out) ?: return@run
            missingId = R.id.tv_name_active_account
            val tvNameActiveAccount =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_name_active_account) ?: return@run
            missingId = R.id.tv_phone_active_account
            val tvPhoneActiveAccount =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_phone_active_account) ?: return@run
            missingId = R.id.v_line
            val vLine = ViewBindings.findChildViewById<View>(view, R.id.v_line) ?: return@run
            binding = ToolbarBinding(
                root, addAccount, editAccount, ivAccountsClose, ivAvatarActiveAccount,
                linearLayout8, rvAccounts, signOut, tvNameActiveAccount, tvPhoneActiveAccount, vLine
            )
            // This is a non-local return from the inline run lambda, so it returns from
            // onCreateView itself.
            return binding.root
        }
        // For example, if rv_accounts is absent, missingId was set to R.id.rv_accounts just before
        // that lookup failed, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they stop receiving values once this
        // view is destroyed.
        viewModel.accounts.observe(viewLifecycleOwner, CallbackObserver(this, 1))
        viewModel.activeAccount.observe(viewLifecycleOwner, AccountSelectionObserver(this))
        viewModel.signedOut.observe(viewLifecycleOwner, LoginRedirectObserver(this))

        binding.rvAccounts.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.VERTICAL
            }
        }

        binding.addAccount.setOnClickListener(ClickRouter(this, 0))
        binding.editAccount.setOnClickListener(
            AccountRootClickListener(this, 1)
        )
        binding.ivAccountsClose.setOnClickListener { dismiss() }
        binding.signOut.setOnClickListener { viewModel.signOut() }
    }

    /**
     * The accounts observer (CallbackObserver kind 1): the active account goes in the header, the
     * others in the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onAccountsLoaded(accounts: List<Account>) {
        // A mutable copy lets the active account be removed without altering the list the LiveData
        // emitted.
        val accountsList = accounts.toMutableList()

        // The first adapter shows every account. If no account is active, it stays in place with
        // no click handler.
        binding.rvAccounts.adapter = AccountsAdapter(accountsList)

        for (account in accountsList) {
            if (account.isActive) {
                bindActiveAccount(account)
                // The break just below ends the loop right after this removal, so the iterator is
                // never advanced over the changed list.
                accountsList.remove(account)

                binding.rvAccounts.adapter = AccountsAdapter(accountsList).apply {
                    onItemClick = { acc ->
                        if (acc.sessionId.isNullOrBlank()) {
                            // An account without a session goes to the authorization destination,
                            // with the account passed under the "account" key, and the sheet
                            // closes.
                            findNavController().navigate(
                                R.id.navigation_authorization_root,
                                bundleOf("account" to acc)
                            )
                            dismiss()
                        } else {
                            // Activation is persisted asynchronously by the view model, while the
                            // header is updated at once from the tapped item.
                            viewModel.activateAccount(acc.id)
                            bindActiveAccount(acc)
                            // The list is rebuilt from the full original list minus the tapped
                            // account, so the previously active one returns to the list. For
                            // example, with A active and B and C listed, tapping C (with a
                            // session) shows C in the header and A and B in the list.
                            accountsList.clear()
                            accountsList.addAll(accounts)
                            accountsList.remove(acc)
                            this.items = accountsList
                            notifyDataSetChanged()
                        }
                    }
                }
                break
            }
        }
    }

    private fun bindActiveAccount(account: Account) {
        binding.ivAvatarActiveAccount.load(account.profilePicture)
        binding.tvNameActiveAccount.text = account.name
        // When the phone is null or blank, the email is shown instead; otherwise the phone is
        // formatted by formatPhoneMask.
        binding.tvPhoneActiveAccount.text =
            if (account.phone.isNullOrBlank()) account.email else formatPhoneMask(account.phone!!)
    }

    override fun getTheme() = R.style.BottomSheetTopRoundedDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener is attached here, before the dialog is displayed, so it runs on the
        // first show.
        dialog.setOnShowListener(BottomSheetExpander(dialog as BottomSheetDialog))
        return dialog
    }
}
