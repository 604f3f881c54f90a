/*
 * Drives the meter-readings screen for the signed-in user's active personal account. initViews
 * starts the requests, and the LiveData observers set up in initLiveData react to the results. The
 * billAccounts result decides which view is shown: the account is blocked from sending readings,
 * the account is unavailable, the account is broken, or the normal meter view. The normal view
 * loads the meter list. A single non-modem meter then opens its own screen directly; any other
 * list fills the recycler. The sendBlocked flag is shared between these observers, so it only
 * takes effect on meter and state updates that arrive after the bill-account result sets it.
 */
package com.cyvabex.client.ui.indications

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.BannerHelper
import com.cyvabex.client.util.calendar
import com.cyvabex.client.util.*
import com.cyvabex.client.databinding.FragmentIndicationsRootBinding
import result.ApiResult
import java.text.SimpleDateFormat

class IndicationsRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_indications_root) {

    /**
     * Set to false at the start of each successful billAccounts result and to true only when the
     * active account is marked blocked_send_meterages. The uiState observer reads it to suppress
     * the inconsistent-data banner, and the meterList observer reads it to show the blocked text
     * and mark every meter.
     */
    var sendBlocked = false

    override val viewModel: IndicationsViewModel by viewModels()

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    /**
     * Assigned in onCreateView. Every other method reads it, so reading it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentIndicationsRootBinding


    override fun initViews() {

        setBottomBarVisible(true)

        // Tapping the warning banner hides it until one of the observers makes it visible again.
        binding.rlInformationMayNotBeCorrect.setOnClickListener {
            binding.rlInformationMayNotBeCorrect.visibility = View.GONE
        }

        // Stores the two-digit month of calendar.time, for example "03" for March, under this key.
        // The format uses the device's default locale.
        App.Prefs.putStringPref(
            "monthOfLastMetragesTabVisit",
            SimpleDateFormat("MM").format(calendar.time)
        )


        // With an active account, the account list is requested. Without one, the no-account panel
        // is shown, its button opens the personal accounts screen, and pull-to-refresh is turned
        // off.
        if (BaseViewModel.hasActiveAccount()) {
            viewModel.getAccounts(AccountStore.getLoginName())

        } else {
            binding.llPaymentNoPersonalAccount.visibility = View.VISIBLE
            binding.bAdd.setOnClickListener {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_indications_root_to_navigation_personal_accounts_root))
            }
            binding.swipeRefresh.isEnabled = false
        }

        // Global info is requested in both cases.
        viewModel.getGlobalInfo()
    }

    override fun initLiveData() {
        observeLiveData(viewModel.uiStateLiveData) {
            if (it != null) {
                // A null state changes nothing. The banner is shown, collapsed with a down arrow
                // and its explanation hidden, only for inconsistent data on an account whose
                // sending is not blocked. Otherwise the banner is hidden and reset to the
                // collapsed form.
                if (it.hasInconsistentData && !sendBlocked) {
                    binding.rlInformationMayNotBeCorrect.visibility = View.VISIBLE
                    binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                    binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                    binding.tvInformationMayNotBeCorrectTitle.text =
                        resources.getString(R.string.acc_data_can_be_broken)
                    binding.tvInformationMayNotBeCorrectExplain.text =
                        resources.getString(R.string.acc_data_can_be_broken_explain)
                } else {
                    binding.rlInformationMayNotBeCorrect.visibility = View.GONE
                    binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                    binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                }
            }
        }
        observeLiveData(viewModel.meterList) {
            if (it != null) {
                binding.rvGasMeter.visibility = View.VISIBLE
                binding.llGasMeter.visibility = View.GONE

                // A single modem meter hides the banner. Any other non-empty list of a blocked account
                // shows it with the blocked-sending text. An empty list leaves the banner as it was.
                if (it.size == 1 && it[0].meterData.modem == 1) {
                    binding.rlInformationMayNotBeCorrect.visibility = View.GONE
                } else if (it.isNotEmpty() && sendBlocked) {
                    binding.rlInformationMayNotBeCorrect.visibility = View.VISIBLE
                    binding.tvInformationMayNotBeCorrectTitle.text =
                        resources.getString(R.string.send_metrages_blocked_title)
                    binding.tvInformationMayNotBeCorrectExplain.text =
                        resources.getString(R.string.send_metrages_blocked_explain)
                }

                // The flag is written into each meter object before the list reaches the adapter
                // or the navigation action, so both see the blocked state.
                if (sendBlocked) {
                    for (meter in it) {
                        meter.blockedSendMeterages = true
                    }
                }


                // Exactly one meter with modem 0 skips the list and opens that meter's screen,
                // clearing the toolbar's navigation icon. The cast assumes the host activity is
                // MainActivity. A single modem meter, several meters, or an empty list instead
                // build a new adapter. For example, [modem=1] hides the banner and shows one row.
                if (it.size == 1 && it[0].meterData.modem == 0) {
                    val meter = it[0]
                    navigateTo(
                        ToStandardIndicationRootAction(meter)
                    )
                    val activity = activity as MainActivity
                    activity.binding.toolbar.navigationIcon = null
                } else {

                    // The adapter receives the meters together with the view model's account list.
                    // Turning off change animations stops rows from cross-fading when an item
                    // updates.
                    val adapter = GasMeterAdapter(it, viewModel.accountList)
                    (binding.rvGasMeter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                        false
                    binding.rvGasMeter.apply {
                        layoutManager = LinearLayoutManager(this.context).apply {
                            orientation = RecyclerView.VERTICAL
                        }
                        this.adapter = adapter
                    }
                    binding.tvIndicatorsTitle.visibility = View.VISIBLE
                    binding.cvPersonalAccount.visibility = View.VISIBLE
                }
            }
            // Loading is hidden and the refresh spinner stopped even when the list is null.
            hideLoadingLayout()
            binding.swipeRefresh.isRefreshing = false
        }
        // A message replaces the list with the empty-state panel showing that text, then banners
        // are requested.
        observeLiveData(viewModel.message) {
            binding.rvGasMeter.visibility = View.GONE
            binding.llGasMeter.visibility = View.VISIBLE
            binding.tvIndicatorDescription.text = it
            viewModel.getBanners()
        }
        // Only a successful result with non-null data shows banners, filtered to the METERAGES
        // position. Loading and refresh end for any result.
        observeLiveData(viewModel.banners) {
            if (it is ApiResult.Success) {
                it.data?.data?.let { list ->
                    binding.rvIndicationBanners.visibility = View.VISIBLE
                    bindBanners(
                        binding.rvIndicationBanners,
                        BannerHelper.filterByPosition(list, BannerHelper.BannerPosition.METERAGES)
                    )
                }
            }
            hideLoadingLayout()
            binding.swipeRefresh.isRefreshing = false
        }

        observeLiveData(viewModel.billAccounts) {
            // Re-enabled on every result, because the refresh button disables itself when clicked.
            binding.bRefresh.isEnabled = true
            when (it) {
                is ApiResult.Success -> {
                    // Resetting here keeps a blocked state from an earlier account out of this
                    // result.
                    sendBlocked = false
                    var isActMeterages: Boolean
                    val billAccList = it.data?.data
                    // Every entry is scanned. The account counts as blocked only if account_no
                    // equals the active account number and blocked_send_meterages is exactly true,
                    // so null means not blocked. For example, active "123" with entry {"123",
                    // true} sets sendBlocked, loads the normal meter view, and returns before the
                    // availability checks run.
                    if (!billAccList.isNullOrEmpty()) {
                        val activeAccountNumber = AccountStore.getCurrentAccount()?.activeAccount
                        isActMeterages = false
                        // The active account may be blocked from sending meter readings
                        billAccList.forEach { billAccountApiModel ->
                            if (billAccountApiModel.account_no == activeAccountNumber &&
                                billAccountApiModel.blocked_send_meterages == true
                            ) {
                                isActMeterages = true
                            }
                        }
                        if (isActMeterages) {
                            val activeAccountNumber = AccountStore.getCurrentAccount()?.activeAccount
                            sendBlocked = true
                            initUserHasActivePersonalAccountView()
                            return@observeLiveData
                        }

                    }
                    // An empty or null list skips the availability checks and goes straight to the
                    // normal view.
                    var isActiveAccountInBills = false
                    if (!billAccList.isNullOrEmpty()) {
                        isActiveAccountInBills =
                            isActiveAccountInBills(AccountStore.getCurrentAccount()?.activeAccount, it.data)
                    }
                    if (isActiveAccountInBills) {
                        // The unavailable case shows the broken/blocked panel with a title built
                        // from the active account number and the formatted bill-account number. It
                        // hides the refresh button and routes removal through
                        // openRemoveFromAccount.
                        if (isAccountUnavailable(AccountStore.getCurrentAccount()?.activeAccount, it.data)) {
                            val sdkNumber =
                                findBillAccountNumber(AccountStore.getCurrentAccount()?.activeAccount, it.data)

                            showLoading()
                            // The warning banner is hidden and collapsed here because the
                            // broken/blocked panel takes its place.
                            binding.rlInformationMayNotBeCorrect.visibility = View.GONE
                            binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                            binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE

                            binding.clIndications.visibility = View.VISIBLE
                            binding.llBrokenOrBlockedAccount.visibility = View.VISIBLE
                            binding.cvPersonalAccount.bindAccount(
                                BaseViewModel.activeAccountName.orEmpty(),
                                BaseViewModel.activeAccount.orEmpty()
                            )

                            binding.cvPersonalAccount.onActivePersonalAccountClick = {
                                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_indications_root_to_navigation_personal_accounts_root))
                            }
                            binding.tvTitle.text = resources.getString(
                                R.string.home_personal_account_not_available,
                                AccountStore.getCurrentAccount()?.activeAccount ?: "",
                                sdkNumber.formatAccountNumber()
                            )

                            binding.bRefresh.visibility = View.GONE

                            binding.llDelFromAccount.setOnClickListener { openRemoveFromAccount() }

                            hideLoadingLayout()
                        } else {
                            // An account that is listed but available still gets the
                            // broken/blocked panel. This one shows the account number and a
                            // refresh button that disables itself and requests the accounts again.
                            showLoading()
                            binding.rlInformationMayNotBeCorrect.visibility = View.GONE
                            binding.ivArrow.background = resources.getDrawable(R.drawable.ic_arr_down)
                            binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE

                            binding.clIndications.visibility = View.VISIBLE
                            binding.llBrokenOrBlockedAccount.visibility = View.VISIBLE
                            binding.cvPersonalAccount.bindAccount(
                                BaseViewModel.activeAccountName.orEmpty(),
                                BaseViewModel.activeAccount.orEmpty()
                            )

                            binding.cvPersonalAccount.onActivePersonalAccountClick = {
                                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_indications_root_to_navigation_personal_accounts_root))
                            }
                            binding.tvAccountNumber.text = resources.getString(
                                R.string.acc_number,
                                AccountStore.getCurrentAccount()?.activeAccount ?: ""
                            )

                            binding.bRefresh.setOnClickListener { v ->
                                v.isEnabled = false
                                viewModel.getAccounts(AccountStore.getLoginName())
                            }
                            binding.bRefresh.visibility = View.VISIBLE

                            binding.llDelFromAccount.setOnClickListener { openRemoveFromAccountAlt() }


                            hideLoadingLayout()
                        }
                    } else {
                        initUserHasActivePersonalAccountView()
                    }
                }
                is ApiResult.Failure -> {
                    // A failure shows the unknown-error dialog with the status code. No view is
                    // switched.
                    showUnknownErrorDialog(it.statusCode.toString())
                }
            }
        }
    }

    /**
     * Builds the normal view: starts the meter list load, hides the broken/blocked panel, binds
     * the account card, and sets the pull-to-refresh colours. Each call installs a new refresh
     * listener that replaces the previous one and reloads only the meter list.
     */
    private fun initUserHasActivePersonalAccountView() {
        showLoading()
        viewModel.loadMeterList()
        binding.clIndications.visibility = View.VISIBLE
        binding.llBrokenOrBlockedAccount.visibility = View.GONE
        binding.cvPersonalAccount.bindAccount(
            BaseViewModel.activeAccountName.orEmpty(),
            BaseViewModel.activeAccount.orEmpty(),
        )
        binding.cvPersonalAccount.onActivePersonalAccountClick = {
            navigateTo(
                ActionOnlyNavDirections(R.id.action_navigation_indications_root_to_navigation_personal_accounts_root)
            )
        }
        val colorScheme = intArrayOf(ContextCompat.getColor(requireContext(), R.color.colorOrange))
        binding.swipeRefresh.run {
            this.setColorSchemeColors(*colorScheme)
            this.setProgressBackgroundColorSchemeColor(Color.WHITE)
            this.setOnRefreshListener {
                viewModel.loadMeterList()
            }
        }

    }

    /**
     * Inflates the same layout passed to the base constructor and keeps its binding for the other
     * methods. The returned root is the inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_indications_root, container, false)

        val binding = FragmentIndicationsRootBinding.bind(
            view
        )
        this.binding = binding
        return binding.root
    }

    /**
     * Opens the remove screen in PERSONAL_ACCOUNT mode for the active account, passing an empty
     * string when there is none. It is used from the unavailable-account branch.
     */
    fun openRemoveFromAccount() {
        val action = ToRemoveRootAction(
            RemoveMode.PERSONAL_ACCOUNT,
            AccountStore.getCurrentAccount()?.activeAccount ?: ""
        )
        navigateTo(action)
    }

    /**
     * Builds the same action as openRemoveFromAccount and is used from the listed-but-available
     * branch.
     */
    private fun openRemoveFromAccountAlt() {
        val action = ToRemoveRootAction(
            RemoveMode.PERSONAL_ACCOUNT,
            AccountStore.getCurrentAccount()?.activeAccount ?: ""
        )
        navigateTo(action)
    }
}
