/*
 * Drives the home screen: it asks the view model for the user's accounts, then reacts to each
 * LiveData the view model publishes by showing one of three layouts: no account, an account with
 * balances, chart and notices, or an account shown as unavailable inside a bottom sheet. Loads are
 * chained through the observers: the account-state handler requests consumption and the last gas
 * payment, the gas payment handler requests the last delivery payment, and that handler requests
 * banners, whose success handler also registers the push token. homeState and isPersonalAccount
 * are written by earlier observers and read by the banner observer, so banner choice depends on
 * which results have already arrived. Dialog notifications and the paper-bill prompt are
 * remembered in default SharedPreferences as JSON sets. The companion holds extension functions on
 * the fragment that bind the account card and the unavailable-account state, and open the
 * calculation tab.
 */
package com.cyvabex.client.ui.home

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.core.content.ContextCompat
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvabex.client.util.AppHelpers
import com.google.gson.Gson
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.StringSetTypeToken
import com.cyvabex.client.api.banners.data.BannerDataObjectApiModel
import com.cyvabex.client.api.personalaccount.data.CommonNotificationsDataObjectApiModel
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.Chart
import com.cyvabex.client.common.ui.view.ChartData
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.BannerHelper
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.databinding.FragmentHomeRootBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvabex.client.common.base.fragment.ClickDispatcher
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.account.AccountRootClickListener
import app.ui.dialog.PaperBillDialogFragment
import result.ApiResult
import state.AccountInfoState
import androidx.core.os.bundleOf
import com.cyvabex.client.util.isActiveAccountInBills
import com.cyvabex.client.util.isAccountUnavailable
import com.cyvabex.client.util.findBillAccountNumber
import com.cyvabex.client.util.formatAccountNumber

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import coil.load

/**
 * The layout id is handed to the base class, but onCreateView inflates the view binding itself and
 * returns its root, so the shown view hierarchy is the binding's.
 */
class HomeRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_home_root) {
    /**
     * The same instance is returned as globalErrorsViewModel below, so one view model serves both
     * the screen data and the base class's error handling.
     */
    override val viewModel: HomeViewModel by viewModels()

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    /**
     * Assigned only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, so every use sits in callbacks that run after the view
     * exists.
     */
    lateinit var binding: FragmentHomeRootBinding

    /**
     * Last value from uiState, kept so the banner observer can pass its deliveryBlocked,
     * gasBlocked and hasArrow flags; while no uiState has arrived the flags passed are null.
     */
    var homeState: AccountInfoState? = null
    /**
     * Written by the loadingState observer: true when the current active account is found among
     * the loaded accounts, false otherwise. The banner observer forwards it to the banner
     * selection.
     */
    var isPersonalAccount = false

    /**
     * Parses createdAt, activeFrom and activeTo of common notifications in the device's default
     * time zone; a value that does not start in this pattern makes parse throw ParseException.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /**
     * The common notification chosen on the last successful load; cleared at the start of each
     * successful result and read again by the card's click handler.
     */
    private var selectedNotification: CommonNotificationsDataObjectApiModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentHomeRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Navigation stays disabled from here until the loadingState observer runs and re-enables it,
     * so the user cannot leave before the account check finishes.
     */
    override fun initViews() {
        (requireActivity() as MainActivity).binding.toolbar.visibility = View.VISIBLE
        setNavigationItemsEnabled(false)
        showLoading()
        // Loading the accounts starts the whole chain: its result drives loadingState, which in
        // turn triggers the other loads.
        viewModel.run { loadPersonalAccounts() }
        loadIconUrl()
        loadRefresh()
        // The explanation text starts hidden; each tap on the row flips it between VISIBLE and
        // GONE.
        binding.rlInformationMayNotBeCorrect.setOnClickListener {
            binding.tvInformationMayNotBeCorrectExplain.visibility =
                if (binding.tvInformationMayNotBeCorrectExplain.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
        }
    }

    /**
     * Coil loads the current account's profile picture into the activity toolbar's avatar view.
     */
    private fun loadIconUrl() {
        val toolbarCenterView = (requireActivity() as MainActivity).binding.ivAvatar
        toolbarCenterView.load(AccountStore.getCurrentAccount()?.profilePicture)
    }

    private fun loadRefresh() {
        // A one-entry array, spread into the vararg setter, so the refresh spinner cycles through
        // the orange colour only.
        val colorResIds = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorOrange)
        )
        binding.refreshHome.setColorSchemeColors(*colorResIds)
        binding.refreshHome.setProgressBackgroundColorSchemeColor(Color.WHITE)
        binding.refreshHome.setOnRefreshListener(HomeRefreshListener(this, binding.refreshHome))
    }

    override fun initLiveData() {
        // Each unseen notification builds its own dialog, so several new notifications open
        // several dialogs one after another.
        observeLiveData(viewModel.notifications) { notifications ->
            var result = false
            for (notification in notifications) {
                // The list stays in the view model, so it comes again with a new view: a
                // notification already shown is not shown twice.
                if (notification.id in App.Prefs.getDisplayedNotificationIds()) continue
                var dialog: AlertDialog? = null
                val layoutInflater =
                    activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                if (layoutInflater != null) {
                    // Reset per notification so that a match found for an earlier notification
                    // cannot show this notification's dialog.
                    result = false
                    val dialogLayout = layoutInflater.inflate(R.layout.dialog_notification, null)
                    if (activity != null) {
                        // The dialog exists only while the fragment is attached; without an
                        // activity the close buttons do nothing and the dialog is not shown.
                        dialog = MaterialAlertDialogBuilder(activity as Context, R.style.MaterialAlertDialogRoundedStyle)
                            .create()
                    }

                    val btnClose = dialogLayout.findViewById<View>(R.id.iv_close) as ImageView
                    btnClose.setOnClickListener { dialog?.dismiss() }
                    val btnGotIt =
                        dialogLayout.findViewById<View>(R.id.b_got_it) as Button
                    btnGotIt.setOnClickListener { dialog?.dismiss() }

                    val label =
                        dialogLayout.findViewById<View>(R.id.tv_dialog_label) as TextView
                    val description =
                        dialogLayout.findViewById<View>(R.id.tv_dialog_description) as TextView


                    if (notification.translations != null) {

                        // Only translations with gas_language_id 2 fill the texts; if several
                        // match, the texts of the last one stay.
                        for (translation in notification.translations!!) {
                            if (translation.gas_language_id == 2L) {
                                label.text = translation.name
                                // LinkMovementMethod makes the links in the HTML description
                                // respond to taps.
                                description.movementMethod = LinkMovementMethod.getInstance()
                                description.text =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        HtmlCompat.fromHtml(translation.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    } else {
                                        Html.fromHtml(translation.description)
                                    }


                                val json: String
                                // The id is added to the stored set and written back as JSON under
                                // "idOfDisplayedNotifications" as soon as the texts are filled,
                                // that is before the dialog is shown, so it counts as displayed
                                // even if the user never reads it.
                                val displayedNotificationIds =
                                    App.Prefs.getDisplayedNotificationIds()
                                        .toMutableSet()
                                // A null id is not stored, so such a notification is not recorded
                                // as displayed.
                                notification.id?.let { displayedNotificationIds += it }
                                val preferences =
                                    PreferenceManager.getDefaultSharedPreferences(App.instance)
                                val editor: SharedPreferences.Editor = preferences.edit()

                                json = Gson().toJson(displayedNotificationIds)

                                editor.putString("idOfDisplayedNotifications", json)
                                editor.apply()

                                result = true
                            }
                        }
                    }

                    // The dialog appears only when a matching translation was found and the
                    // activity was present to build it.
                    if (result && dialog != null) AppHelpers.showDialog(dialog, dialogLayout, Gravity.CENTER)
                }
            }

        }
        // Only a successful result is handled; a failure leaves the banner lists, the offline
        // layout and the refresh spinner as they were.
        observeLiveData(viewModel.banners) { banners ->
            when (banners) {
                is ApiResult.Success -> {
                    val info = banners.data
                    if (info != null) {
                        val bannersListData = info.data
                        if (bannersListData != null) {
                            var selectedList: ArrayList<BannerDataObjectApiModel>

                            // The same check picks both the filter mode for the banners and the
                            // list they go into, the bottom sheet's or the home screen's.
                            val personalAccountBanner = BaseViewModel.hasActiveAccount()
                            if (personalAccountBanner) {
                                // These flags come from homeState and are null when no uiState has
                                // arrived yet.
                                val hasPaymentsToDelivery: Boolean? = homeState?.deliveryBlocked
                                val hasPaymentsToGas: Boolean? = homeState?.gasBlocked
                                val hasDebts: Boolean? = homeState?.hasArrow
                                selectedList = BannerHelper.selectHomeBanners(
                                    bannersListData,
                                    true,
                                    hasPaymentsToGas,
                                    hasPaymentsToDelivery,
                                    hasDebts,
                                    isPersonalAccount
                                )
                            } else {
                                // Without an active account all account-specific filters are
                                // passed as null.
                                selectedList = BannerHelper.selectHomeBanners(
                                    bannersListData,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }

                            if (personalAccountBanner) {
                                bindBanners(binding.rvBottomSheetBanners, selectedList)
                            } else {
                                bindBanners(binding.rvHomeBanners, selectedList)
                            }
                        }
                    }

                    // Hiding the offline layout and stopping the spinner here means a
                    // pull-to-refresh ends when the banners, the last step of the chain, succeed.
                    hideOfflineLayout()
                    binding.refreshHome.isRefreshing = false

                    // The token is sent only when a push token is stored, the current account has
                    // a non-empty session id, and App.pushTokenSendingFlag is false; the device's
                    // ANDROID_ID goes with the token.
                    if (App.Prefs.getStringPref("pushToken", "") != "") {
                        val currentSessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                        if (currentSessionId != "") {
                            if (!App.pushTokenSendingFlag) viewModel.registerPushNotificationsOnBack(
                                Settings.Secure.getString(
                                    activity?.applicationContext?.contentResolver,
                                    Settings.Secure.ANDROID_ID
                                ), App.Prefs.getStringPref("pushToken", "").orEmpty()
                            )
                        }
                    }
                }
                is ApiResult.Failure -> {
                }
            }
        }

        // Each new account state also asks for consumption data and, further down, the last gas
        // payment, so a repeated uiState repeats those loads.
        observeLiveData(viewModel.uiState) { accountInfoState ->
            viewModel.run { getConsumptionData() }
            homeState = accountInfoState
            if (accountInfoState != null) {
                // A blocked delivery service swaps its balance block for the "no data" text and
                // icon and hides the delivery payment row and the divider.
                if (accountInfoState.deliveryBlocked) {
                    binding.llDelivery.visibility = View.GONE
                    binding.tvNoDeliveryData.visibility = View.VISIBLE
                    binding.ivNoDeliveryData.visibility = View.VISIBLE
                    binding.paymentForDelivery.visibility = View.GONE
                    binding.vLine.visibility = View.GONE
                } else {
                    // formatDouble gives the text shown; the raw value is still used below for the
                    // colour.
                    var deliveryBalance =
                        accountInfoState.deliveryBalance.formatDouble()
                    // Comparison with -0.0 is numeric, so it is also true for a balance of exactly
                    // 0.0. The minus sign is stripped only when the formatted text starts with
                    // '-'. The formatted text is tested here, so a small negative balance that
                    // formats to a negative zero loses its sign.
                    if (deliveryBalance.toDouble() == -0.0 && deliveryBalance[0] == '-') {
                        deliveryBalance = deliveryBalance.substring(1, deliveryBalance.length)
                    }

                    // Tapping the delivery block opens the calculation screen on tab 1, through
                    // openCalculationTab.
                    binding.deliveryBlock.setOnClickListener { openCalculationTab(1) }

                    val deliveryBalanceValue = accountInfoState.deliveryBalance
                    // Only the balance figure inside the text is coloured: for example 12.5 is
                    // shown in colorSwampy and -3.2 in colorRed, with the UAH unit appended after
                    // a space.
                    ViewHelpers.showColoredPart(
                        binding.tvDeliveryBalance,
                        "$deliveryBalance " + binding.tvDeliveryBalance.resources.getString(
                            R.string.uah
                        ),
                        deliveryBalance,
                        if (deliveryBalanceValue >= 0.0) R.color.colorSwampy
                        else if (deliveryBalanceValue < 0.0) R.color.colorRed
                        else R.color.colorBlack
                    )

                    // The amount due is formatted the same way but not coloured.
                    binding.tvDeliveryPay.text =
                        accountInfoState.deliveryPay.formatDouble() + " " + binding.tvDeliveryPay.resources.getString(
                            R.string.uah
                        )
                }

                // A blocked gas service mirrors the delivery case; the divider is hidden if either
                // service is blocked.
                if (accountInfoState.gasBlocked) {
                    binding.llGas.visibility = View.GONE
                    binding.tvNoGasData.visibility = View.VISIBLE
                    binding.ivNoGasData.visibility = View.VISIBLE
                    binding.paymentForGas.visibility = View.GONE
                    binding.vLine.visibility = View.GONE
                } else {
                    var gasBalance = accountInfoState.gasBalance.formatDouble()
                    // Same sign stripping as for the delivery balance.
                    if (gasBalance.toDouble() == -0.0 && gasBalance[0] == '-') {
                        gasBalance = gasBalance.substring(1, gasBalance.length)
                    }

                    val gasBalanceValue = accountInfoState.gasBalance
                    ViewHelpers.showColoredPart(
                        binding.tvGasBalance,
                        "$gasBalance " + binding.tvGasBalance.resources.getString(
                            R.string.uah
                        ),
                        gasBalance,
                        if (gasBalanceValue >= 0.0) R.color.colorSwampy
                        else if (gasBalanceValue < 0.0) R.color.colorRed
                        else R.color.colorBlack
                    )

                    // ClickDispatcher receives the fragment and the code 5.
                    binding.gasBlock.setOnClickListener(ClickDispatcher(this, 5))

                    val notAvailable = resources.getString(R.string.not_avaivable)
                    // A price of zero or below shows the "not available" text instead of an amount
                    // per cubic metre.
                    binding.tvGasPrice.text =
                        if (accountInfoState.gasPrice > 0.0) accountInfoState.gasPrice.formatDouble() + " " + resources.getString(
                            R.string.uah_cube
                        ) else notAvailable
                }

                // Requesting the last gas payment continues the chain; its result arrives through
                // accountInfo.
                viewModel.run { getGasLastPayment() }
                // Both branches reset the arrow and collapse the explanation, so every new state
                // starts collapsed; only hasArrow decides whether the row is shown.
                if (accountInfoState.hasArrow) {
                    binding.rlInformationMayNotBeCorrect.visibility = View.VISIBLE
                    val arrDown = resources.getDrawable(R.drawable.ic_arr_down)
                    binding.ivArrow.background = arrDown
                    binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                } else {
                    binding.rlInformationMayNotBeCorrect.visibility = View.GONE
                    val arrDown = resources.getDrawable(R.drawable.ic_arr_down)
                    binding.ivArrow.background = arrDown
                    binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                }
            }
        }

        // The pair holds the amount first and the date second; if either is blank the whole gas
        // payment row and the divider are hidden.
        observeLiveData(viewModel.accountInfo) { stringsPair ->
            if (stringsPair.first.isNotBlank() && stringsPair.second.isNotBlank()) {
                // price_hrn is a formatted resource that takes the amount text as its argument.
                val balance = resources.getString(R.string.price_hrn, stringsPair.first)
                binding.tvPaymentForGas.text = balance
                binding.tvPaymentForGasDate.text = stringsPair.second
            } else {
                binding.paymentForGas.visibility = View.GONE
                binding.vLine.visibility = View.GONE
            }
            // The delivery payment is requested only after the gas payment is handled, keeping the
            // loads in sequence.
            viewModel.run { getDeliveryLastPayment() }
        }

        // Same pair layout as accountInfo; a blank value hides only the delivery payment row, not
        // the divider.
        observeLiveData(viewModel.accountDetails) { accountDetailsPair ->
            if (accountDetailsPair.first.isNotBlank() && accountDetailsPair.second.isNotBlank()) {
                val balance = resources.getString(R.string.price_hrn, accountDetailsPair.first)
                binding.tvPaymentForDelivery.text = balance
                binding.tvPaymentForDeliveryDate.text = accountDetailsPair.second
            } else {
                binding.paymentForDelivery.visibility = View.GONE
            }
            // Banners are the last load in the chain; their success handler stops the refresh
            // spinner.
            viewModel.run { getBanners() }
        }

        observeLiveData(viewModel.consumptionData) { consumptionHistoryData ->
            when (consumptionHistoryData) {
                is ApiResult.Success -> {
                    // A success with no data returns without touching the chart.
                    val consumptionHistoryData = consumptionHistoryData.data ?: return@observeLiveData
                    // The chart is drawn only when the vdiffer2 values sum to more than zero:
                    // values 0 and 0 hide it, values 2.5 and -1 give 1.5 and show it.
                    var sumDiffer = 0f
                    for (item in consumptionHistoryData.data) sumDiffer += item.vdiffer2
                    if (consumptionHistoryData.data.isNotEmpty() && sumDiffer > 0) {
                        binding.chartHome.updateChart(
                            Chart.DateType.MONTHS,
                            null,
                            consumptionHistoryData.data.map {
                                ChartData(
                                    it.vdiffer2,
                                    it.date_beg,
                                    it
                                )
                            }, false
                        )
                        // Tapping the chart passes the whole consumption history to the
                        // consumption screen.
                        binding.chartHome.setOnClickListener {
                            navigateTo(HomeToConsumptionRootAction(consumptionHistoryData))
                        }
                    } else {
                        binding.tvConsumptionHomeTitle.visibility = View.GONE
                        binding.chartHome.visibility = View.GONE
                    }
                }
                else -> {
                    // Any result other than success hides the title and the chart.
                    binding.tvConsumptionHomeTitle.visibility = View.GONE
                    binding.chartHome.visibility = View.GONE
                }
            }
        }

        // The flag tells whether accounts exist; its true branch then splits on whether the
        // current active account appears in the loaded accounts.
        observeLiveData(viewModel.loadingState) { exist ->
            if (exist) {
                // A null account list is treated like an account that is not found, sending the
                // flow to the else branch.
                if (viewModel.accounts.value != null && isActiveAccountInBills(
                        AccountStore.getCurrentAccount()?.activeAccount,
                        viewModel.accounts.value
                    )
                ) {
                    isPersonalAccount = true
                    // Banners are requested directly here because this branch does not run the
                    // uiState chain that would request them.
                    viewModel.getBanners()

                    // When the account is unavailable its bill account number is looked up and
                    // shown in the bottom sheet; otherwise the sheet shows the generic text with a
                    // refresh button.
                    if (isAccountUnavailable(
                            AccountStore.getCurrentAccount()?.activeAccount,
                            viewModel.accounts.value
                        )
                    ) {
                        bindAccountState(
                            findBillAccountNumber(
                                AccountStore.getCurrentAccount()?.activeAccount,
                                viewModel.accounts.value
                            )
                        )
                    } else bindAccountState(null)
                } else {
                    isPersonalAccount = false
                    // The calculation model, notifications, common notifications and paper-bill
                    // statuses are requested in this branch, each answered through its own
                    // observer.
                    viewModel.run { getCalculationModel() }

                    binding.homeWithPersonal.visibility = View.VISIBLE
                    binding.homeBottomSheet.visibility = View.INVISIBLE
                    binding.bottomSheetShadow.visibility = View.INVISIBLE

                    initCvPersonalAccount()
                    viewModel.run { loadNotifications() }
                    viewModel.run { loadCommonNotifications() }
                    // The statuses are looked up for the login name of the signed-in user.
                    viewModel.loadPaperBillStatuses(AccountStore.getLoginName())
                }
            } else {
                // Without accounts only the no-account layout stays visible, pull-to-refresh is
                // hidden, and the add button leads to the personal accounts screen.
                viewModel.getBanners()
                binding.homeNoPersonal.visibility = View.VISIBLE
                binding.homeWithPersonal.visibility = View.GONE
                binding.homeBottomSheet.visibility = View.GONE
                binding.bottomSheetShadow.visibility = View.GONE

                binding.bAdd.isClickable = true
                binding.bAdd.isActivated = true
                binding.refreshHome.visibility = View.GONE
                binding.bAdd.setOnClickListener {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_home_root_to_navigation_personal_accounts_root))
                }
            }
            // Runs in every branch, ending the lock set in initViews.
            setNavigationItemsEnabled(true)
        }
        observeLiveData(viewModel.paperBillStatuses) { paperBillStatuses ->
            when (paperBillStatuses) {
                is ApiResult.Success -> {
                    val listForReq = ArrayList<BillAccDataObjectApiModel>()

                    // An account is collected when its status has is_electronic_bill 0 and its
                    // number text equals the bill account's account_no: for example status number
                    // 12345 matches account_no "12345".
                    paperBillStatuses.data?.data!!.detailed.forEach { detailed ->
                        if (detailed.is_electronic_bill == 0 && viewModel.accounts.value != null) {
                            viewModel.accounts.value!!.data.forEach { billAcc ->
                                if (billAcc.account_no == detailed.account_no.toString()) listForReq.add(
                                    billAcc
                                )
                            }
                        }
                    }

                    // The prompt is asked once per login: the set below records it.
                    if (listForReq.isNotEmpty() && !paperBillGiveUpWasAsked()) {
                        // The first callback asks for electronic bills for the first collected
                        // account only, the second opens the multi-select screen with all loaded
                        // accounts, the third opens the thanks screen.
                        val modalBottomSheet = PaperBillDialogFragment(
                            {
                                viewModel.run {
                                    sendRequestForElectronicBillOn(
                                        AccountStore.getLoginName(),
                                        listForReq[0].account_no
                                    )
                                }
                            },
                            {
                                // All loaded accounts are passed as JSON, not only the collected
                                // ones, so the next screen gets the full list.
                                val json = Gson().toJson(viewModel.accounts.value)
                                findNavController().navigate(
                                    R.id.navigation_electric_bill_multiselect_root,
                                    bundleOf(Pair("bill_acc_data", json)),
                                    null
                                )
                            },
                            {
                                findNavController().navigate(
                                    R.id.navigation_thanks_for_paper_bill_give_up_root,
                                    null,
                                    null
                                )
                            }
                        )

                        // The collected accounts go to the dialog as JSON under
                        // "listAccDataObjectApiModel".
                        modalBottomSheet.arguments = Bundle().apply {
                            putString("listAccDataObjectApiModel", Gson().toJson(listForReq))
                        }
                        modalBottomSheet.show(requireFragmentManager(), "PaperBillDialog")

                        // The login is recorded right after the dialog opens, whatever the user
                        // then chooses, so closing the dialog still counts as asked.
                        val savedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(App.instance)
                        val savedJson = savedPreferences.getString("paperBillGiveUpWasAsked", null)
                        val savedSet: Set<String?>? =
                            Gson().fromJson(savedJson, StringSetTypeToken().type)
                        val wasAskedSet = LinkedHashSet<String>()
                        // Null entries in the stored set are dropped before the set is written
                        // back.
                        if (savedSet != null) {
                            for (item in savedSet) {
                                if (item != null) wasAskedSet.add(item)
                            }
                        }

                        // The e-mail is used when its text is non-empty, otherwise the phone, the
                        // same key that paperBillGiveUpWasAsked looks up.
                        if (AccountStore.getCurrentAccount()?.email.toString() != "") {
                            wasAskedSet += AccountStore.getCurrentAccount()?.email.toString()
                        } else if (AccountStore.getCurrentAccount()?.phone.toString() != "") {
                            wasAskedSet += AccountStore.getCurrentAccount()?.phone.toString()
                        }

                        val preferences =
                            PreferenceManager.getDefaultSharedPreferences(App.instance)
                        val editor: SharedPreferences.Editor = preferences.edit()
                        editor.putString("paperBillGiveUpWasAsked", Gson().toJson(wasAskedSet))
                        editor.apply()
                    }
                }
                else -> {
                }
            }
        }

        // From all received notices at most one is picked and shown on the card.
        observeLiveData(viewModel.commonNotifications) { result ->
            when (result) {
                is ApiResult.Success -> {
                    selectedNotification = null
                    result.data!!.data.forEach { notification ->
                        val now = Date()
                        val hasActiveFlag = notification.isActive == 0 || notification.isActive == 1
                        // A notice without an id, or whose id is in the shown set, is never
                        // picked.
                        val notificationShown =
                            notification.id == null || notification.id!! in App.Prefs.getShownNotifIds()
                        if (!notificationShown) {
                            val createdAt = if (notification.createdAt != null) dateFormat.parse(
                                notification.createdAt!!
                            ) else null
                            val activeFrom = if (notification.activeFrom != null) dateFormat.parse(
                                notification.activeFrom!!
                            ) else null
                            val activeTo = if (notification.activeTo != null) dateFormat.parse(
                                notification.activeTo!!
                            ) else null
                            // Only notifications whose active period includes the current moment
                            if ((activeFrom != null && activeTo != null) && activeFrom.before(now) && activeTo.after(
                                    now
                                )
                            ) {
                                // When a candidate is already selected, this notice replaces it
                                // only if it has a createdAt and the selected one has none or an
                                // earlier one, so the newest candidate wins.
                                val notif = selectedNotification
                                if (notif != null) {
                                    if (createdAt != null && (notif.createdAt == null || dateFormat.parse(notif.createdAt).before(createdAt))) selectedNotification =
                                        notification
                                } else selectedNotification = notification
                            }
                            // Open windows: with only activeFrom set, the notice qualifies once
                            // that moment has passed; with only activeTo set, until it passes;
                            // with neither set, always.
                            if ((activeFrom == null || activeTo == null) &&
                                (activeFrom == null || activeFrom.before(now)) &&
                                (activeTo == null || activeTo.after(now))
                            ) {
                                val notif = selectedNotification
                                // The first candidate is taken even if its createdAt is null;
                                // later ones then need a createdAt to replace it.
                                if (notif == null) {
                                    selectedNotification = notification
                                } else {
                                    if (createdAt != null && (notif.createdAt == null || dateFormat.parse(notif.createdAt).before(createdAt))) selectedNotification =
                                        notification
                                }
                            }
                        }
                    }

                    val notif = selectedNotification
                    val card = binding.commonNotificationBlock
                    if (notif != null) {
                        card.visibility = View.VISIBLE
                        var uaTitle = ""
                        var uaDescription = ""
                        var enTitle = ""
                        var enDescription = ""
                        // languageId 1 fills the en texts and 2 the ua texts; a language with no
                        // translation leaves its texts empty.
                        selectedNotification!!.translations.forEach { translation ->
                            val languageId = translation.languageId
                            val description = translation.description
                            val title = translation.title
                            when (languageId) {
                                1 -> {
                                    enTitle = title.toString()
                                    enDescription = description.toString()
                                }
                                2 -> {
                                    uaTitle = title.toString()
                                    uaDescription = description.toString()
                                }
                            }
                        }
                        // The language of the first configured locale (or the single locale below
                        // API 24) decides: "en" shows the en texts, anything else, including an
                        // empty string when there is no context, shows the ua texts.
                        when ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context?.resources?.configuration?.locales?.let {
                                it.get(0)
                            } else context?.resources?.configuration?.locale)?.language.orEmpty()) {
                            "en" -> {
                                binding.tvCommonNotificationTitle.text = enTitle
                                binding.tvCommonNotificationDesc.text = enDescription
                                // The detail screen gets the selected notice's id and createdAt
                                // plus the texts shown on the card.
                                binding.commonNotificationBlock.setOnClickListener {
                                    navigateTo(
                                        HomeToCommNotifDetailAction(
                                            selectedNotification!!.id!!,
                                            selectedNotification!!.createdAt!!,
                                            enTitle,
                                            enDescription
                                        )
                                    )
                                }
                            }
                            else -> {
                                binding.tvCommonNotificationTitle.text = uaTitle
                                binding.tvCommonNotificationDesc.text = uaDescription
                                binding.commonNotificationBlock.setOnClickListener {
                                    navigateTo(
                                        HomeToCommNotifDetailAction(
                                            selectedNotification!!.id!!,
                                            selectedNotification!!.createdAt!!,
                                            uaTitle,
                                            uaDescription
                                        )
                                    )
                                }
                            }
                        }

                    } else card.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Runs once when the observers are registered, before any result arrives.
        hideOfflineLayout()
    }


    /**
     * These are extension functions on the fragment, so they read binding, viewModel and resources
     * of the instance they are called on.
     */
    companion object {

        /**
         * Whether this login was already offered to give up the paper bill: the prompt records
         * the login (the e-mail, else the phone) in "paperBillGiveUpWasAsked" when it is shown.
         */
        fun HomeRootFragment.paperBillGiveUpWasAsked(): Boolean {
            val savedJson = PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("paperBillGiveUpWasAsked", null)
            // Gson returns null for a null JSON string, which happens before the first prompt is
            // recorded; that case becomes an empty set, meaning not asked.
            val savedSet: Set<String?> = Gson().fromJson(savedJson, StringSetTypeToken().type) ?: emptySet()
            val email = AccountStore.getCurrentAccount()?.email.toString()
            return savedSet.contains(if (email != "") email else AccountStore.getCurrentAccount()?.phone.toString())
        }

        /**
         * On API 23 and above, when notifications are turned off (checked only from API 24), the
         * activity requests the POST_NOTIFICATIONS permission with request code 101.
         */
        fun HomeRootFragment.initCvPersonalAccount() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activity = this.activity as MainActivity
                val notificationsAllowed =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                    else true
                if (!notificationsAllowed) activity.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
            // A missing account name or number is bound as an empty string.
            val selectedAccountName: String? = BaseViewModel.activeAccountName
            val uniqueAccountNumber: String? = BaseViewModel.activeAccount
            val personalAccountCard = binding.cvPersonalAccount
            personalAccountCard.bindAccount(selectedAccountName.orEmpty(), uniqueAccountNumber.orEmpty())
            // Tapping the card opens the personal accounts screen.
            personalAccountCard.onActivePersonalAccountClick = {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_home_root_to_navigation_personal_accounts_root))
            }
        }

        /**
         * Options is opened first and calculation on top of it, so going back from the calculation
         * screen lands on options; the tab index travels under "tab_position".
         */
        fun HomeRootFragment.openCalculationTab(initialTab: Int) {
            findNavController().navigate(R.id.navigation_options_root, null, null)
            findNavController().navigate(R.id.navigation_calculation_root, bundleOf(Pair("tab_position", initialTab)), null)
        }

        /**
         * Shows the unavailable-account state in the bottom sheet; curAcc is the bill account
         * number when known, or null for the generic message.
         */
        fun HomeRootFragment.bindAccountState(curAcc: String?) {
            with(binding) {
                homeBottomSheet.visibility = View.VISIBLE
                bottomSheetShadow.visibility = View.VISIBLE
                paymentForDelivery.visibility = View.GONE
                paymentForGas.visibility = View.GONE

                // The sheet's behaviour is read from the homeBottomSheet view.
                val bottomSheetBehavior = BottomSheetBehavior.from(homeBottomSheet)

                val viewTree = homeWithPersonal.viewTreeObserver
                // The layout listener gets the content view, the sheet behaviour and the fragment.
                viewTree.addOnGlobalLayoutListener(
                    HomeBottomSheetLayoutListener(
                        homeWithPersonal,
                        bottomSheetBehavior,
                        this@bindAccountState
                    )
                )

                val bottomSheetListener = HomeBottomSheetCallback(bottomSheetBehavior)
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetListener)
                // isHideable is turned off only when the sheet's state at this moment equals 4.
                if (bottomSheetBehavior.state == 4) bottomSheetBehavior.isHideable = false
                rlInformationMayNotBeCorrect.visibility = View.GONE
                val arrDown = resources.getDrawable(R.drawable.ic_arr_down)
                ivArrow.background = arrDown
                tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                homeWithPersonal.visibility = View.VISIBLE
                llBrokenOrBlockedAccount.visibility = View.VISIBLE
                cardDelivery.visibility = View.GONE

                // With a known number the title names both the active account and the formatted
                // number, and no refresh is offered; otherwise the number goes to its own line and
                // a refresh button appears.
                if (curAcc != null) {
                    tvTitle.text = resources.getString(
                        R.string.home_personal_account_not_available,
                        AccountStore.getCurrentAccount()?.activeAccount.orEmpty(),
                        curAcc.formatAccountNumber()
                    )
                    bRefresh.visibility = View.GONE
                } else {
                    tvTitle.text = resources.getString(R.string.service_not_available_for)
                    tvAccountNumber.text = resources.getString(
                        R.string.acc_number,
                        AccountStore.getCurrentAccount()?.activeAccount.orEmpty()
                    )
                    bRefresh.visibility = View.VISIBLE
                }
                // Refresh reloads the accounts, which runs the loadingState observer and this
                // binding again.
                bRefresh.setOnClickListener {
                    viewModel.loadPersonalAccounts()
                }
                // The remove row uses AccountRootClickListener with the code 4.
                llDelFromAccount.setOnClickListener(AccountRootClickListener(this@bindAccountState, 4))
                // The account card is rebound and the notification check repeated, as in the
                // branch without the bottom sheet.
                initCvPersonalAccount()
                hideOfflineLayout()
            }
        }


    }
}
