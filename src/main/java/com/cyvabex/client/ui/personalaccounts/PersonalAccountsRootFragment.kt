/*
 * Lists the user's personal accounts, lets them add, rename or delete one, and lets them pick the
 * active account. initViews shows the offline layout and asks the view model for accounts. The
 * billAccount observer maps the result into PersonalAccountData rows, builds the adapter, moves
 * the active account to the top and hides the offline layout. The mapped list is kept in
 * accountList, which checkActiveAccount reads when the user leaves by the system back button or
 * the toolbar icon. onResume routes the toolbar icon to that check, and onPause gives it back to
 * the activity's up navigation.
 */
package com.cyvabex.client.ui.personalaccounts

import account.data.PersonalAccountData
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.databinding.FragmentPersonalAccountsRootBinding
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.ui.renameaccount.RenameAccountNav
import com.cyvabex.client.ui.renameaccount.RenameAccountNavHolder
import com.cyvabex.client.util.AccountStore
import result.ApiResult

class PersonalAccountsRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_personal_accounts_root) {

    private lateinit var binding: FragmentPersonalAccountsRootBinding

    override val viewModel: PersonalAccountsViewModel by viewModels()
    /**
     * Holds the list from the last successful result. While it is null, checkActiveAccount finds
     * nothing blocked and simply navigates back.
     */
    private var accountList: ArrayList<PersonalAccountData>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalAccountsRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    override fun initViews() {
        // The offline layout stays up until the billAccount observer runs, which hides it for both
        // Success and Failure.
        showOfflineLayout()
        viewModel.getPersonalAccounts()
        setBottomBarVisible(false)
        binding.llAddAccount.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.navigation_add_personal_account_root))
        }
        // The callback is tied to this fragment's lifecycle, so the system back button runs the
        // blocked-account check only while this screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            checkActiveAccount()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initLiveData() {
        observeLiveData(viewModel.billAccount){ result ->
            when ( result ) {

                is ApiResult.Success -> {
                    result.data?.let { response ->
                        val accountDataArray = ArrayList<PersonalAccountData>()
                        for (i in 0 until response.data.size){
                            // A null blocked or broken flag counts as false, so the row is flagged
                            // only when either flag is explicitly true.
                            val isSelected = response.data[i].blocked == true || response.data[i].broken == true
                            // Rows without an account_id get -1 as their id.
                            val id = if (response.data[i].account_id != null) response.data[i].account_id!!.toInt() else -1
                            val accountData = PersonalAccountData(
                                id,
                                response.data[i].name ?: App.instance.getString(R.string.personal_account_id, i + 1),
                                response.data[i].account_no,
                                isSelected,
                                response.data[i].full_address ?: ""
                            )
                            accountDataArray.add(accountData)
                        }

                        accountList = accountDataArray

                        val adapter: PersonalAccountAdapter = PersonalAccountAdapter(accountDataArray).apply {
                            onOptionsClickListener = { account, _ ->
                                this@PersonalAccountsRootFragment.context?.let{
                                    // The dialog cannot be cancelled from outside, so it closes
                                    // only through one of its three buttons.
                                    val dialog = AlertDialog.Builder(it)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.change_name) { _, _ ->
                                            RenameAccountNavHolder.currentNav = RenameAccountNav.PERSONAL_ACCOUNTS
                                            navigateTo(ActionNavigationPersonalAccountsToNavigationRenamePersonalAccountRoot(account.name, account.accountNo))
                                        }
                                        .setNegativeButton(R.string.delete) { _, _ ->
                                            navigateTo(ActionNavigationPersonalAccountsToNavigationRemoveRoot(RemoveMode.PERSONAL_ACCOUNT, account.accountNo))
                                        }
                                        .setNeutralButton(R.string.cancel) { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                    dialog.show()
                                }
                            }

                            // Selecting an account only asks the view model to update the active
                            // account; the list is redrawn by the loading observer below.
                            onAccountSelectedListener = { name, number ->
                                viewModel.updatePersonalActiveAccount(number, name)
                            }
                        }

                        binding.rvPersonalAccounts.apply {
                            val mLayoutManager = LinearLayoutManager(this.context)
                            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                            layoutManager = mLayoutManager
                            this.adapter = adapter
                        }

                        // Move the active account to the top of the list
                        adapter.dataSet.also { array ->
                            for (i in 0 until array.size) {
                                if (array[i].accountNo == AccountStore.getCurrentAccount()?.activeAccount){
                                    val data = array.removeAt(i)
                                    array.add(0, data)
                                    adapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }

                        // The add-account icon and label are shown only below 25 accounts; at 25
                        // or more they keep the visibility set in the layout.
                        if ( accountDataArray.size < 25 ) {
                            binding.ivAddAccount.isVisible = true
                            binding.tvAddAccount.isVisible = true
                        }
                    }
                    hideOfflineLayout()
                }
                is ApiResult.Failure -> {
                    hideOfflineLayout()
                }
            }
            // This runs after the when for any result type, so the offline layout is always hidden
            // once a result arrives.
            hideOfflineLayout()
        }
        observeLiveData(viewModel.loading) {
            // The loading value itself is ignored; each emission just redraws the whole list.
            binding.rvPersonalAccounts.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        ((activity as MainActivity).binding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            checkActiveAccount()
        }
    }

    override fun onPause() {
        super.onPause()
        val mainActivity = activity as MainActivity
        // This restores the activity's up navigation so that other screens do not keep this
        // fragment's handler.
        mainActivity.binding.toolbar.setNavigationOnClickListener { mainActivity.onSupportNavigateUp() }
    }

    /**
     * Compares each stored row's accountNo with the active account from AccountStore. If that row
     * is broken or blocked, it resets to home; otherwise it goes back normally. With no stored
     * list or no match, it goes back.
     */
    fun checkActiveAccount() {
        var isActiveAccountBlocked = false
        accountList?.let {
            it.forEach { data ->
                if ( data.accountNo == AccountStore.getCurrentAccount()?.activeAccount )
                    if ( data.isBrokenOrBlocked )
                        isActiveAccountBlocked = true
            }
        }

        if (isActiveAccountBlocked) {
            // popUpTo main_graph inclusive clears the back stack of that graph, so home becomes
            // the new root and back cannot return to this list.
            val opts = NavOptions.Builder().setPopUpTo(com.cyvabex.client.R.id.main_graph, true).build()
            findNavController().navigate(R.id.navigation_home_root, null, opts)
        } else
            navigateBack()
    }
}
