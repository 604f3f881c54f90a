/*
 * Shows the active account's calculation summary for a gas or delivery tab, and exports that tab's
 * history to an Excel (.xls) file in a folder the user picks. initViews sets tabPosition from the
 * navigation arguments and requests the calculation model. The calculationState observer stores
 * accountInfo and redraws through updateUi. The download button calls loadHistory, and the
 * deliveryHistory observer stores calculationHistory and opens a folder picker. onActivityResult
 * then creates the file and writes a workbook from the stored list. tabPosition, accountInfo and
 * calculationHistory are shared across these callbacks, so each must be assigned before the step
 * that reads it.
 */
package com.cyvabex.client.ui.calculation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.cyvabex.client.R
import com.cyvabex.client.api.payment.data.CalculationHistoryObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.formatIsoDate
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import com.cyvabex.client.util.normalizeDateSeparators
import com.cyvabex.client.databinding.FragmentCalculationRootBinding
import state.AccountInfoState
import result.ApiResult
import org.apache.poi.hssf.usermodel.HSSFWorkbook

class CalculationRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_calculation_root) {

    private lateinit var binding: FragmentCalculationRootBinding
    override val viewModel: CalculationViewModel by viewModels()
    private val navArgs: CalculationRootFragmentArgs by navArgs()

    /**
     * Assigned only in initViews when an account is active, and read by both observers, updateUi,
     * loadHistory and onActivityResult; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabPosition: TabPosition
    /**
     * Stays null until the first calculationState emission, and updateUi draws nothing while it is
     * null.
     */
    private var accountInfo: AccountInfoState? = null
    /**
     * Assigned only in the successful history branch, just before the folder picker opens, so
     * onActivityResult can read it once the user has chosen a folder.
     */
    private lateinit var calculationHistory: List<CalculationHistoryObjectApiModel>

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalculationRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registers the two observers. The first feeds the summary screen; the second drives the
     * export flow.
     */
    override fun initLiveData() {
        observeLiveData(
            viewModel.calculationState
        ) { calculationInfoData ->
            accountInfo = calculationInfoData
            // The UI is redrawn before the loading layout is hidden. Clearing isRefreshing also
            // stops the pull-to-refresh spinner started by the refresh listener.
            updateUi()
            hideLoadingLayout()
            binding.srlCalculation.isRefreshing = false
        }
        observeLiveData(
            viewModel.deliveryHistory
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // If the response or its payload is null, only hideProgress runs, so the
                    // button comes back without a picker being opened.
                    result.data?.data?.let { calculationHistoryResponseData ->
                        calculationHistory = when (tabPosition) {
                            TabPosition.GAS -> calculationHistoryResponseData
                            // Only the delivery list is reversed before being kept. The
                            // gas list is kept as received.
                            TabPosition.DELIVERY -> calculationHistoryResponseData.reversed()
                        }
                        // Ask the user for a folder to save the exported history into
                        startActivityForResult(
                            Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                            REQUEST_CODE_INTENT_FOR_FOLDER
                        )
                        // The spinner is cleared as soon as the picker is launched, not after the
                        // file is written.
                        hideProgress()
                    } ?: hideProgress()
                }
                is ApiResult.Failure -> {
                    hideProgress()
                }
                else -> {}
            }
        }
    }

    /**
     * Handles only the folder-picker result. resultCode is not checked, so only a null Intent or a
     * null data URI stops the export.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        resultData: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == REQUEST_CODE_INTENT_FOR_FOLDER
            && resultData != null
        ) {
            val folderUri = resultData.data
            folderUri?.let { folder ->
                val historyType = when (tabPosition) {
                    TabPosition.GAS -> "gas"
                    TabPosition.DELIVERY -> "delivery"
                }
                // The name is the tab type, then the start date from getStartOfYearsAgo(3), then
                // today's date, joined by hyphens with date separators normalized. No extension is
                // appended; the MIME type passed to createDocument marks the file as Excel.
                val fileName = historyType + "-" + getStartOfYearsAgo(3).normalizeDateSeparators() +
                        "-" + getCurrentDateFormatted().normalizeDateSeparators()
                val context = requireContext()
                // The picker returns a tree URI, which is converted to the document URI of the
                // tree's root so createDocument can use it as the parent.
                val folderDocumentUri = DocumentsContract.buildDocumentUriUsingTree(
                    folder,
                    DocumentsContract.getTreeDocumentId(folder)
                )
                // Any exception while creating the file gives null, and the export then ends
                // silently with no file written.
                val fileUri = try {
                    DocumentsContract.createDocument(
                        context.contentResolver,
                        folderDocumentUri,
                        "application/vnd.ms-excel",
                        fileName
                    )
                } catch (e: Exception) {
                    null
                }
                // Export the loaded history as an Excel sheet into the created file
                fileUri?.let { uri ->
                    val workbook = HSSFWorkbook()
                    // The sheet has the same name as the file.
                    val sheet = workbook.createSheet(fileName)
                    // Row 0 holds the eight column headers. Each history item i goes into row i +
                    // 1 in list order, which for delivery is the reversed order.
                    val row0 = sheet.createRow(0)
                    row0.createCell(0).setCellValue(getString(R.string.period))
                    row0.createCell(1).setCellValue(getString(R.string.balance_beginning_of_period))
                    row0.createCell(2).setCellValue(getString(R.string.payments))
                    // A single column holds benefits and subsidy together, matching the data cell
                    // that adds subsidy and exemption.
                    row0.createCell(3).setCellValue(
                        getString(R.string.benefits) +
                            ", " +
                            getString(R.string.subsidy)
                    )
                    row0.createCell(4).setCellValue(getString(R.string.accrued))
                    row0.createCell(5).setCellValue(getString(R.string.recalculations))
                    row0.createCell(6).setCellValue(getString(R.string.fine))
                    row0.createCell(7).setCellValue(getString(R.string.balance_ending_of_period))
                    calculationHistory.forEachIndexed { i, calcHistoryObj ->
                        val rowN = sheet.createRow(i + 1)
                        // A null created_at becomes an empty string before it is formatted.
                        val period = calcHistoryObj.created_at ?: ""
                        rowN.createCell(0).setCellValue(formatIsoDate(period).normalizeDateSeparators())
                        // Opening balances are written with their sign flipped; 120.5 becomes
                        // -120.5 and -30.0 becomes 30.0. Zero and null both give 0.0, so a
                        // negative zero is never written.
                        rowN.createCell(1).setCellValue(
                            calcHistoryObj.saldo_month_begin?.let { saldoMonthBegin ->
                                if (saldoMonthBegin != 0.0) {
                                    saldoMonthBegin * -1
                                } else {
                                    0.0
                                }
                            } ?: 0.0
                        )
                        rowN.createCell(2).setCellValue(
                            calcHistoryObj.payment ?: 0.0
                        )
                        // Exemption is added only when subsidy is present. For example, subsidy
                        // 50.0 with no exemption gives 50.0, and subsidy null with exemption 20.0
                        // gives 0.0.
                        rowN.createCell(3).setCellValue(
                            calcHistoryObj.subsidy?.let { subsidy ->
                                subsidy + (calcHistoryObj.exemption ?: 0.0)
                            } ?: 0.0
                        )
                        rowN.createCell(4).setCellValue(
                            calcHistoryObj.accruals ?: 0.0
                        )
                        rowN.createCell(5).setCellValue(
                            calcHistoryObj.recalculation ?: 0.0
                        )
                        rowN.createCell(6).setCellValue(
                            calcHistoryObj.fine ?: 0.0
                        )
                        // Closing balances get the same sign flip and zero handling as the opening
                        // balance in column 1.
                        rowN.createCell(7).setCellValue(
                            calcHistoryObj.saldo_month_end?.let { saldoMonthEnd ->
                                if (saldoMonthEnd != 0.0) {
                                    saldoMonthEnd * -1
                                } else {
                                    0.0
                                }
                            } ?: 0.0
                        )
                    }
                    // Apache POI column widths are in 1/256ths of a character width, so 3000 is
                    // about 11.7 characters and 5000 about 19.5.
                    sheet.setColumnWidth(0, 3000)
                    sheet.setColumnWidth(1, 5000)
                    sheet.setColumnWidth(2, 3000)
                    sheet.setColumnWidth(3, 4000)
                    sheet.setColumnWidth(4, 3000)
                    sheet.setColumnWidth(5, 3000)
                    sheet.setColumnWidth(6, 3000)
                    sheet.setColumnWidth(7, 5000)
                    // If openOutputStream returns null, nothing is written. A failed write only
                    // prints the stack trace, and the workbook is closed in every case.
                    try {
                        requireContext().contentResolver.openOutputStream(
                            uri
                        )?.use { outputStream ->
                            workbook.write(outputStream)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        workbook.close()
                    }
                }
            }
        }
    }

    /**
     * Without an active account, only the offline layout is shown: no model request, no click, tab
     * or refresh listeners, and tabPosition stays unassigned.
     */
    override fun initViews() {
        if (BaseViewModel.hasActiveAccount()) {
            hideOfflineLayout()
            setBottomBarVisible(true)
            viewModel.getCalculationModel()
            binding.downloadHistory.setOnClickListener {
                loadHistory()
            }
            val activePersonalAccountName = BaseViewModel.activeAccountName.orEmpty()
            val activePersonalAccount = BaseViewModel.activeAccount.orEmpty()
            binding.cvPersonalAccount.bindAccount(activePersonalAccountName, activePersonalAccount)
            binding.cvPersonalAccount.onActivePersonalAccountClick = {
                navigateTo(
                    ActionOnlyNavDirections(R.id.action_navigation_calculation_root_to_navigation_personal_accounts_root)
                )
            }
            // fromTab throws NoSuchElementException if the argument is neither 0 nor 1. The
            // ordinal can index the tabs because each constant's tab value equals its ordinal.
            val selectedTabPosition = navArgs.tabPosition
            tabPosition = TabPosition.fromTab(selectedTabPosition)
            val position = tabPosition.ordinal
            // The tab is selected before the listener is added, so this initial selection does not
            // trigger onTabSelected.
            binding.tlCalculation.getTabAt(position)?.select()

            binding.tlCalculation.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to DEFAULT_INDEX, which is 0 and therefore GAS.
                    tabPosition = TabPosition.fromTab(tab?.position ?: DEFAULT_INDEX)
                    updateUi()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            binding.srlCalculation.setColorSchemeColors(
                *intArrayOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorOrange
                    )
                )
            )
            binding.srlCalculation.setProgressBackgroundColorSchemeColor(Color.WHITE)
            // A pull to refresh only re-requests the model. The calculationState observer is what
            // stops the spinner.
            binding.srlCalculation.setOnRefreshListener {
                viewModel.getCalculationModel()
            }
        } else {
            showOfflineLayout()
        }
    }

    /**
     * Draws the gas figures (balance, price, sumTov) or the delivery figures (deliveryBalance,
     * volume, sumCurDistr) for the current tab.
     */
    private fun updateUi() {
        accountInfo?.let { accountInfoData ->
            binding.apply {
                tvCalculationPayForMonthTitle.text = resources.getString(R.string.pay_for_month)
                val balance = (if (tabPosition == TabPosition.GAS) accountInfoData.balance else accountInfoData.deliveryBalance).formatDouble()
                val payForMonth = (if (tabPosition == TabPosition.GAS) accountInfoData.price else accountInfoData.volume).formatDouble()
                val toBe = (if (tabPosition == TabPosition.GAS) accountInfoData.sumTov else accountInfoData.sumCurDistr).formatDouble()
                val paymentData = accountInfoData.lockedMonthInfo?.delivery ?: ""
                val lockedMonthData = accountInfoData.lockedMonthInfo?.locked_month ?: ""
                // A formatted "-0.00" has its leading minus removed from the displayed text, while
                // the unchanged value is still passed as the colored part.
                val balanceText = if (balance == "-0.00") {
                    balance.substring(1, balance.length)
                } else {
                    balance
                }
                val currency = resources.getString(R.string.uah)
                if (balance.toDouble() >= 0) {
                    ViewHelpers.showColoredPart(tvCurrentBalance,
                        "$balanceText $currency",
                        balance,
                        R.color.ui_28a17f
                    )
                } else if (balance.toDouble() < 0) {
                    ViewHelpers.showColoredPart(tvCurrentBalance,
                        "$balanceText $currency",
                        balance,
                        R.color.ui_df5033
                    )
                } else {
                    ViewHelpers.showColoredPart(tvCurrentBalance,
                        "$balanceText $currency",
                        balance,
                        R.color.ui_2F3F4A
                    )
                }
                ViewHelpers.showColoredPart(tvPayForMonth,
                    "$payForMonth ${resources.getString(R.string.uah)}",
                    payForMonth,
                    R.color.ui_2F3F4A
                )
                ViewHelpers.showColoredPart(tvToBePaid,
                    "$toBe ${resources.getString(R.string.uah)}",
                    toBe,
                    R.color.ui_2F3F4A
                )
                // Dates come as "yyyy-MM..."; show them as "<month name> <year>"
                if (paymentData.length >= 7) {
                    val monthsArray = resources.getStringArray(R.array.months)
                    val monthIndex = Integer.parseInt(paymentData.substring(5..6)) - 1
                    val monthName = monthsArray[monthIndex]
                    tvCalculationToBePaidMonth.text =
                        "$monthName ${paymentData.substring(0..3)}"
                }
                // The locked-month view is made visible only when data is present, and nothing in
                // this method hides it again.
                if (lockedMonthData.length >= 7) {
                    val monthsArray = resources.getStringArray(R.array.months)
                    val monthIndex = Integer.parseInt(lockedMonthData.substring(5..6)) - 1
                    val monthName = monthsArray[monthIndex]
                    tvCalculationPayForMonth.text =
                        "$monthName ${lockedMonthData.substring(0..3)}"
                    tvCalculationPayForMonth.visibility = View.VISIBLE
                }
                val tabs =
                    tlCalculation.getChildAt(DEFAULT_INDEX) as LinearLayout
                // Both tabs show the card and the title; only the title text differs.
                if (tabPosition == TabPosition.GAS) {
                    cvCalculation.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = tlCalculation.resources.getString(R.string.gas)
                } else {
                    cvCalculation.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = tlCalculation.resources.getString(R.string.delivery)
                }
                // tabPosition is re-read from the TabLayout's current selection, keeping it in
                // step with the visible tab.
                tabPosition = TabPosition.fromTab(tlCalculation.selectedTabPosition)
            }
        }
    }

    /**
     * Requests history for the current tab, then shows the spinner and disables the button until
     * hideProgress runs, so repeated taps cannot start a second request.
     */
    private fun loadHistory() {
        when (tabPosition) {
            TabPosition.GAS -> viewModel.getCalculationGasHistory()
            TabPosition.DELIVERY -> viewModel.getCalculationDeliveryHistory()
        }
        binding.pbCalculationDownload.visibility = View.VISIBLE
        binding.ivCalculationDownload.visibility = View.GONE
        binding.downloadHistory.isEnabled = false
    }

    /**
     * Reverses loadHistory's view changes. It is called on every outcome of the history request.
     */
    private fun hideProgress() {
        binding.pbCalculationDownload.visibility = View.GONE
        binding.ivCalculationDownload.visibility = View.VISIBLE
        binding.downloadHistory.isEnabled = true
    }

    /**
     * The tab values match the declaration order; initViews relies on this when it uses ordinal as
     * the tab index.
     */
    enum class TabPosition(val tab: Int) {
        GAS(0),
        DELIVERY(1);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the given tab value.
             */
            fun fromTab(tab: Int): TabPosition = values().first { it.tab == tab }
        }
    }

    companion object{
        private const val DEFAULT_INDEX = 0
        /**
         * Passed with the folder-picker Intent and matched in onActivityResult to tell that result
         * apart from others.
         */
        private const val REQUEST_CODE_INTENT_FOR_FOLDER = 3
    }
}
