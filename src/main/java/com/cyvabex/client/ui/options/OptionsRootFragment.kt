/*
 * Builds the options tab: onCreateView inflates the layout by hand into a
 * FragmentOptionsRootBinding, initViews wires the menu rows, and onFragmentReady reacts to four
 * LiveData streams from OptionsViewModel. Control starts with hasActiveAccount. Without an active
 * account the empty state appears at once; with one, getAccounts is requested and its result picks
 * a broken-or-blocked account screen, the full account menu or the empty state. The full menu
 * triggers loadConsumptionHistory, whose result reveals the consumption card and stops the
 * pull-to-refresh spinner. Every method uses the binding field, so onCreateView must run before
 * any of them.
 */
package com.cyvabex.client.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.databinding.FragmentOptionsRootBinding
import com.cyvabex.client.util.isActiveAccountInBills
import com.cyvabex.client.util.isAccountUnavailable
import com.cyvabex.client.util.findBillAccountNumber
import com.cyvabex.client.util.formatAccountNumber
import result.ApiResult
import androidx.viewbinding.ViewBindings

class OptionsRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_options_root) {

    /**
     * Holds the last consumption history response whose data list was non-empty; it starts as
     * null, and an empty result or a failure leaves the earlier value in place.
     */
    var consumptionHistory: ConsumptionHistoryResponseApiModel? = null

    /**
     * viewModels() creates the model lazily on first access and scopes it to this fragment, so it
     * outlives configuration changes while the fragment exists.
     */
    private val viewModelDelegate = viewModels<OptionsViewModel>()

    override val viewModel: OptionsViewModel
        get() = viewModelDelegate.value

    /**
     * Returns the same OptionsViewModel instance, so global errors come from the model that also
     * serves this screen's data.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() {
            return viewModel
        }

    /**
     * Assigned only in onCreateView; reading it in initViews or an observer before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOptionsRootBinding



    /**
     * Builds the binding by hand: each child is looked up by id and cast to its expected type, so
     * a missing view throws NullPointerException naming the resource, and a view of another type
     * throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_options_root, container, false)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val buttonAdd = requireChild(R.id.b_add) as Button
        val buttonRefresh = requireChild(R.id.b_refresh) as Button
        val calculation = requireChild(R.id.calculation) as MaterialCardView
        val calculationAndConsumption = requireChild(R.id.calculation_and_consumption) as LinearLayout
        val consumption = requireChild(R.id.consumption) as MaterialCardView
        val contacts = requireChild(R.id.contacts) as LinearLayout
        val cvPersonalAccount = requireChild(R.id.cv_personal_account) as ActivePersonalAccountCardView
        val exit = requireChild(R.id.exit) as LinearLayout
        val feedback = requireChild(R.id.feedback) as LinearLayout
        val infoAboutPersonalAccount = requireChild(R.id.info_about_personal_account) as LinearLayout
        val ivArrow = requireChild(R.id.iv_arrow) as ImageView
        // This view, tv_error_action and tv_options_title are only checked for presence; the
        // results are not kept or passed to the binding.
        requireChild(R.id.iv_attention) as ImageView
        val llBrokenOrBlockedAccount = requireChild(R.id.ll_brokenOrBlockedAccount) as LinearLayout
        val llDelFromAccount = requireChild(R.id.ll_del_from_account) as LinearLayout
        val llOptionsNoPersonalAccount = requireChild(R.id.ll_options_no_personal_account) as LinearLayout
        val myAccount = requireChild(R.id.my_account) as LinearLayout
        val notifications = requireChild(R.id.notifications) as LinearLayout
        val nsv = requireChild(R.id.nsv) as NestedScrollView
        val privacyPolicy = requireChild(R.id.privacy_policy) as LinearLayout
        // The layout root is the SwipeRefreshLayout, so it is cast rather than looked up; a layout
        // with another root type throws ClassCastException here.
        val swipeRefresh = view as SwipeRefreshLayout
        val rlInformationMayNotBeCorrect = requireChild(R.id.rl_information_may_not_be_correct) as RelativeLayout
        val settings = requireChild(R.id.settings) as LinearLayout
        val tvAccountNumber = requireChild(R.id.tv_account_number) as TextView
        requireChild(R.id.tv_error_action) as TextView
        val tvInformationMayNotBeCorrectExplain = requireChild(R.id.tv_information_may_not_be_correct_explain) as TextView
        requireChild(R.id.tv_options_title) as TextView
        val tvTitle = requireChild(R.id.tv_title) as TextView


        // swipeRefresh is passed twice, as the binding's root and again for its swipeRefresh
        // property, so binding.root, returned below, and binding.swipeRefresh are the same view.
        binding = FragmentOptionsRootBinding(
            swipeRefresh,
            buttonAdd,
            buttonRefresh,
            calculation,
            calculationAndConsumption,
            consumption,
            contacts,
            cvPersonalAccount,
            exit,
            feedback,
            infoAboutPersonalAccount,
            ivArrow,
            llBrokenOrBlockedAccount,
            llDelFromAccount,
            llOptionsNoPersonalAccount,
            myAccount,
            notifications,
            nsv,
            privacyPolicy,
            swipeRefresh,
            rlInformationMayNotBeCorrect,
            settings,
            tvAccountNumber,
            tvInformationMayNotBeCorrectExplain,
            tvTitle
        )

        return binding.root
    }

    /**
     * Sets up rows whose handling does not depend on the accounts result; account-dependent rows
     * are set by the accounts observer.
     */
    override fun initViews() {
        setBottomBarVisible(true)

        // The banner toggles its explanation text; the globalInfoResult observer resets it to
        // collapsed with a down arrow.
        binding.rlInformationMayNotBeCorrect.setOnClickListener(OptionsToggleClickListener(this, OptionsToggleClickListener.EXPAND_MODE))
        // With an active account the layout waits for the accounts result; without one the empty
        // state is shown at once and no accounts request is made.
        if (BaseViewModel.hasActiveAccount()){
            viewModel.getAccounts(AccountStore.getLoginName())
        }else{
            showEmptyState()

        }

        // myAccount, contacts and exit are made visible here because the broken-or-blocked branch
        // of the accounts observer hides contacts and exit, and the full-menu branch shows them
        // again.
        binding.myAccount.isVisible = true
        binding.myAccount.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_profile_root))
        }
        binding.contacts.isVisible = true
        binding.contacts.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_contacts_root))
        }
        binding.settings.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_settings))
        }
        binding.privacyPolicy.setOnClickListener(OptionsPolicyClickListener(this, OptionsPolicyClickListener.POLICY_MODE))
        binding.notifications.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_common_notifications_root))
        }
        binding.exit.isVisible = true
        binding.exit.setOnClickListener(OptionsMenuClickListener(this, OptionsMenuClickListener.SIGN_OUT_MODE))

        // Requested on each initViews call, whether or not an account is active; its result drives
        // the inconsistent-data banner.
        viewModel.getGlobalInfo()
    }

    /**
     * Registers the observers; the accounts observer decides which of the three account layouts is
     * shown, and the others update single parts of it.
     */
    override fun onFragmentReady() {

        // A null value is ignored. Each non-null value sets the banner from hasInconsistentData
        // and collapses the explanation, so a fresh result starts collapsed with the down arrow.
        observeLiveData(viewModel.globalInfoResult) {
            if (it != null) {
                if (it.hasInconsistentData) {
                    binding.rlInformationMayNotBeCorrect.isVisible = true
                } else {
                    binding.rlInformationMayNotBeCorrect.isGone = true
                }
                binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                binding.tvInformationMayNotBeCorrectExplain.isGone = true
            }
        }
        // Only Success and Failure reach the spinner reset at the end; any other ApiResult state
        // returns early, so the pull-to-refresh indicator keeps spinning until a final result
        // arrives.
        observeLiveData(viewModel.consumptionHistory) {
            when (it) {
                is ApiResult.Success -> {
                    // The card is shown only for a non-null response with a non-empty data list;
                    // this observer does not hide it again, so a card shown earlier stays visible
                    // after a later empty result.
                    if (it.data != null) {
                        if (!it.data.data.isNullOrEmpty()) {
                            consumptionHistory = it.data
                            binding.consumption.isVisible = true
                            binding.consumption.setOnClickListener {
                                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_consumption_root))
                            }

                        }
                    }
                    hideOfflineLayout()
                }

                is ApiResult.Failure -> {
                    hideOfflineLayout()
                }

                else -> return@observeLiveData
            }
            binding.swipeRefresh.isRefreshing = false

        }

        // A successful account binding opens the callback screen; other states are ignored.
        observeLiveData(viewModel.accountBindResult) {
            when (it) {
                is ApiResult.Success -> {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_callback_root))
                }

                else -> {}
            }
        }

        // Failure shows the unknown-error dialog with the status code as text, Success picks one
        // of three layouts, and other states do nothing.
        observeLiveData(viewModel.accounts) {
            when (it) {
                is ApiResult.Success -> {
                    val accounts = it.data
                    // The broken-or-blocked screens need a non-empty list and a true result from
                    // isActiveAccountInBills. Every other success falls through to the
                    // active-account check.
                    if (accounts != null && !accounts.data.isNullOrEmpty() &&
                        isActiveAccountInBills(AccountStore.getCurrentAccount()?.activeAccount, accounts)
                    ) {
                        // isAccountUnavailable selects the variant without a refresh button; the
                        // else variant offers refresh, which re-requests the accounts and runs
                        // this observer again.
                        if (isAccountUnavailable(AccountStore.getCurrentAccount()?.activeAccount, accounts)) {
                            // account is both broken and blocked
                            val accountType = findBillAccountNumber(AccountStore.getCurrentAccount()?.activeAccount, accounts)
                            // Both broken-or-blocked variants call showOfflineLayout here and
                            // hideOfflineLayout before revealing the scroll view, and both hide
                            // contacts and exit while showing the active account card.
                            showOfflineLayout()
                            binding.rlInformationMayNotBeCorrect.isGone = true
                            binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                            binding.tvInformationMayNotBeCorrectExplain.isGone = true
                            binding.cvPersonalAccount.isVisible = true
                            binding.cvPersonalAccount.isVisible = true
                            binding.cvPersonalAccount.bindAccount(
                                BaseViewModel.activeAccountName.orEmpty(),
                                BaseViewModel.activeAccount.orEmpty()
                            )
                            binding.cvPersonalAccount.onActivePersonalAccountClick = {
                                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_personal_accounts_root))
                            }
                            binding.contacts.isGone = true
                            binding.exit.isGone = true
                            binding.llBrokenOrBlockedAccount.isVisible = true
                            // Uses the account plus the label from formatAccountNumber, whereas the
                            // other branch fills tvAccountNumber instead. A null current account is
                            // formatted as an empty string.
                            binding.tvTitle.text = resources.getString(
                                R.string.home_personal_account_not_available,
                                AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                                accountType.formatAccountNumber()
                            )
                            // Refresh is hidden in this variant; llDelFromAccount opens removal of
                            // the active account, passing an empty string when no current account
                            // is set.
                            binding.buttonRefresh.isGone = true
                            binding.llDelFromAccount.setOnClickListener {
                                navigateTo(
                                    ActionNavigationOptionsToNavigationRemoveRoot(
                                        RemoveMode.PERSONAL_ACCOUNT,
                                        AccountStore.getCurrentAccount()?.activeAccount.orEmpty()
                                    )
                                )
                            }
                            hideOfflineLayout()
                            binding.nsv.isVisible = true
                        } else {
                            // account is broken or blocked
                            showOfflineLayout()
                            binding.rlInformationMayNotBeCorrect.isGone = true
                            binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                            binding.tvInformationMayNotBeCorrectExplain.isGone = true
                            binding.cvPersonalAccount.isVisible = true
                            binding.cvPersonalAccount.isVisible = true
                            binding.cvPersonalAccount.bindAccount(
                                BaseViewModel.activeAccountName.orEmpty(),
                                BaseViewModel.activeAccount.orEmpty()
                            )
                            binding.cvPersonalAccount.onActivePersonalAccountClick = {
                                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_personal_accounts_root))
                            }
                            binding.contacts.isGone = true
                            binding.exit.isGone = true
                            binding.llBrokenOrBlockedAccount.isVisible = true
                            // This variant puts the number into tvAccountNumber through acc_number
                            // and leaves tvTitle untouched.
                            binding.tvAccountNumber.text = resources.getString(
                                R.string.acc_number,
                                AccountStore.getCurrentAccount()?.activeAccount.orEmpty()
                            )
                            // Re-requests the accounts for the stored login name; the new result
                            // runs this observer from the start, so the screen can switch to the
                            // full menu if the account no longer qualifies as broken or blocked.
                            binding.buttonRefresh.setOnClickListener {
                                viewModel.getAccounts(AccountStore.getLoginName())
                            }
                            binding.buttonRefresh.isVisible = true
                            binding.llDelFromAccount.setOnClickListener {
                                navigateTo(
                                    ActionNavigationOptionsToNavigationRemoveRoot(
                                        RemoveMode.PERSONAL_ACCOUNT,
                                        AccountStore.getCurrentAccount()?.activeAccount.orEmpty()
                                    )
                                )
                            }
                            hideOfflineLayout()
                            binding.nsv.isVisible = true
                        }
                    } else if (BaseViewModel.hasActiveAccount()) {
                        // Reached on success when the list is null or empty, or
                        // isActiveAccountInBills returns false, while an account is still active.
                        showOfflineLayout()
                        // Hides the broken-or-blocked block and shows contacts and exit again,
                        // undoing an earlier pass through the branches above.
                        binding.llBrokenOrBlockedAccount.isGone = true
                        binding.contacts.isVisible = true
                        binding.exit.isVisible = true
                        // Starts the load handled by the consumptionHistory observer, which
                        // reveals the consumption card on a non-empty result.
                        viewModel.loadConsumptionHistory()
                        binding.cvPersonalAccount.isVisible = true
                        binding.cvPersonalAccount.bindAccount(
                            BaseViewModel.activeAccountName.orEmpty(),
                            BaseViewModel.activeAccount.orEmpty()
                        )
                        binding.cvPersonalAccount.onActivePersonalAccountClick = {
                            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_personal_accounts_root))
                        }
                        binding.infoAboutPersonalAccount.isVisible = true
                        binding.infoAboutPersonalAccount.setOnClickListener {
                            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_info_personal_account_root))
                        }
                        binding.feedback.isVisible = true
                        binding.feedback.setOnClickListener {
                            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_callback_root))
                        }
                        binding.calculationAndConsumption.isVisible = true
                        binding.calculation.setOnClickListener {
                            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_calculation_root))
                        }
                        // Spinner colours are set only on this path; showEmptyState disables
                        // pull-to-refresh instead.
                        val color = intArrayOf(
                            ContextCompat.getColor(requireContext(), R.color.colorOrange)
                        )
                        binding.swipeRefresh.setColorSchemeColors(*color)
                        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(android.graphics.Color.WHITE)
                        // Pulling to refresh reloads only the consumption history, not the
                        // accounts; the consumptionHistory observer turns the spinner off when
                        // Success or Failure arrives.
                        binding.swipeRefresh.setOnRefreshListener {
                            viewModel.loadConsumptionHistory()
                        }
                        binding.nsv.isVisible = true
                    } else {
                        // Success without an active account falls back to the empty state.
                        showEmptyState()

                    }

                }


                is ApiResult.Failure -> showUnknownErrorDialog(it.statusCode.toString())

                else -> {}
            }

        }
    }

    /**
     * Called from initViews when no account is active and from the accounts observer when none
     * remains; it only shows the add-account prompt and does not hide views shown by earlier
     * account results.
     */
    fun showEmptyState() {
        binding.llOptionsNoPersonalAccount.isVisible = true
        binding.nsv.isVisible = true
        binding.buttonAdd.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_options_to_navigation_personal_accounts_root))
        }
        // Disabling stops pull-to-refresh gestures, so the refresh listener set on the full-menu
        // path cannot fire from this state.
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * Opens the removal of the active personal account from the user's profile.
     */
    fun openRemoveFromAccount() {
        // With no current account the remove screen receives an empty string as the account.
        navigateTo(
            ActionNavigationOptionsToNavigationRemoveRoot(
                RemoveMode.PERSONAL_ACCOUNT,
                AccountStore.getCurrentAccount()?.activeAccount.orEmpty()
            )
        )
    }
}
