/*
 * Shows an account's payment history in a table, split into gas and delivery tabs, with a dropdown
 * that filters rows by payment type. loadHistory asks the view model for the active tab's history
 * over the history view's date range. Two LiveData observers turn each response into HistoryData
 * rows with display labels, rebuild the dropdown and render the rows. typeOfPayment,
 * currentSpinnerItem, payments and typesMap are shared across these steps, and typesMap is a
 * lateinit filled in onCreate, so any step that reads it before onCreate has run would throw.
 */
package com.cyvabex.client.ui.payments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.databinding.FragmentPaymentsHistoryRootBinding
import app.history.model.HistoryData
import result.ApiResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PaymentsHistoryRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_payments_history_root) {

    override val viewModel by viewModels<PaymentsHistoryViewModel>()
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel
    private val navArgsLazy by navArgs<PaymentsHistoryRootFragmentArgs>()
    /**
     * Dropdown labels from the latest response, with the "all" label first.
     */
    private var typeNames = arrayListOf<String>()
    /**
     * Rows that applyFilter narrows; every successful response replaces this list.
     */
    private var payments = arrayListOf<HistoryData>()
    lateinit var binding: FragmentPaymentsHistoryRootBinding
    /**
     * Only "gas" or "delivery" makes loadHistory call the view model; any other value loads
     * nothing.
     */
    private lateinit var typeOfPayment: String
    /**
     * Holds a display label rather than a raw type key, so it is compared with the labels that
     * typesMap produces.
     */
    lateinit var currentSpinnerItem: String
    private lateinit var typesMap: HashMap<String, String>

    // ====================================================================== //
    // Initialisation                                                         //
    // ====================================================================== //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Maps raw type keys to labels. The blank key and "cabinet.payment" share the payment
        // label, so both appear as one dropdown entry, and the "all" label doubles as the
        // no-filter marker.
        typesMap = hashMapOf(
                "all" to getString(R.string.all),
                "" to getString(R.string.payment),
                "cabinet.payment" to getString(R.string.payment),
                "cabinet.pil_mon" to getString(R.string.monetized_benefit),
                "cabinet.subs_mon" to getString(R.string.monetized_subsidy),
                "cabinet.money_way" to getString(R.string.payment_processing),
                "cabinet.payment_type.refund" to getString(R.string.stock_balance)
        )
        // Starting at the "all" label lets the first response show every row.
        currentSpinnerItem = typesMap["all"] ?: ""
        typeOfPayment = "gas"
    }

    /**
     * Наблюдение за изменениями в ViewModel
     */
    override fun initLiveData() {
        observeLiveData(viewModel.gasPaymentHistory) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // If data is null, forEach does nothing, so the row lists stay empty and
                    // showPayments shows no data.
                    val historyData = response.data?.data
                    val historyList = arrayListOf<HistoryData>()
                    val allRows = arrayListOf<HistoryData>()
                    val typesList = arrayListOf(resources.getString(R.string.all))
                    historyData?.forEach {
                        // A null or blank type gets the payment label, and a non-blank type
                        // missing from typesMap gives null, which ends up as "" in the rows and
                        // the dropdown.
                        val payType = if (!it.type.isNullOrBlank()) typesMap[it.type] else resources.getString(R.string.payment)
                        // This condition guards only the historyList add; allRows takes every row
                        // whatever the filter.
                        if (typesMap["all"] == currentSpinnerItem || payType == currentSpinnerItem)
                        historyList.add(HistoryData(it.created_at, it.value.formatDouble(), payType ?: ""))
                        allRows.add(HistoryData(it.created_at, it.value.formatDouble(), payType ?: ""))
                        // Adds each label once, in the order it first appears.
                        if (!typesList.contains(payType ?: "")) typesList.add(payType ?: "")
                        typeNames = typesList
                    }
                    setupTypeSpinner(typeNames)
                    showPayments(historyList)
                    // While a non-"all" filter is active, payments takes every loaded row and
                    // applyFilter narrows it. Otherwise the new list becomes the base for later
                    // filtering.
                    if (binding.historyView.isFiltered && currentSpinnerItem != typesMap["all"]) {
                        payments = allRows
                        applyFilter()
                    } else {
                        payments = historyList
                        showPayments(payments)
                    }
                    binding.historyView.hideProgress()
                }
                is ApiResult.Failure -> {
                    with(binding.historyView) {
                        hideProgress()
                        showNoData()
                    }
                }
            }
        }
        // Mirrors the gas observer, but reads the type from payment_type instead of type.
        observeLiveData(viewModel.deliveryPaymentHistory) { response ->
            when (response) {
                is ApiResult.Success -> {
                    val paymentData = response.data?.data
                    val historyList = arrayListOf<HistoryData>()
                    val allRows = arrayListOf<HistoryData>()
                    val typesList = arrayListOf(resources.getString(R.string.all))
                    paymentData?.forEach {
                        val payType = if (it.payment_type != null && !it.payment_type!!.isBlank()) typesMap[it.payment_type] else resources.getString(R.string.payment)
                        if (typesMap["all"] == currentSpinnerItem || payType == currentSpinnerItem) historyList.add(HistoryData(it.created_at, it.value.formatDouble(), payType ?: ""))
                        allRows.add(HistoryData(it.created_at, it.value.formatDouble(), payType ?: ""))
                        if (!typesList.contains(payType ?: "")) typesList.add(payType ?: "")
                        typeNames = typesList
                    }
                    setupTypeSpinner(typeNames)
                    showPayments(historyList)
                    if (binding.historyView.isFiltered && currentSpinnerItem != typesMap["all"]) {
                        payments = allRows
                        applyFilter()
                    } else {
                        payments = historyList
                        showPayments(payments)
                    }
                    binding.historyView.hideProgress()
                }
                is ApiResult.Failure -> {
                    with(binding.historyView) {
                        hideProgress()
                        showNoData()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every other method reaches the views through binding, so nothing may touch it before
        // this inflation.
        binding = FragmentPaymentsHistoryRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        setBottomBarVisible(true)
        with (binding.historyView) {
            setSupportFragmentManager(requireActivity().supportFragmentManager)
            setTableHeaders(
                resources.getString(R.string.date),
                resources.getString(R.string.sum),
                resources.getString(R.string.type_of_payment)
            )
            // After the user picks a range, clearing the default-range flag lets showPayments list
            // every row instead of at most 10, then the new range is fetched.
            refreshDataWithRangeHistory = {
                showContent()
                setIsDefaultRange(false)
                loadHistory()
            }
        }
        val tabLayout = binding.tlHistoryPayments
        // The tab strip's first child holds one view per tab, so hiding a child by index hides
        // that tab.
        val tabLinearLayout = tabLayout.getChildAt(0) as LinearLayout
        // Alternative accounts hide the gas tab and select delivery. The listener is only added
        // below, so this select does not start a load, and selectedTabPosition then reads 1.
        if (navArgsLazy.accountData.is_alternative == 1) {
            binding.cvPaymentsHistory.isVisible = false
            binding.tvHistoryTypeTitle.isVisible = true
            binding.tvHistoryTypeTitle.text = tabLayout.resources.getString(R.string.delivery)
            tabLinearLayout.getChildAt(0).isVisible = false
            tabLayout.getTabAt(1)?.select()
        }
        // External gas suppliers lose the delivery tab view, and the whole tab layout is hidden.
        if (navArgsLazy.accountData.is_external_gas_supplier == true) {
            tabLinearLayout.getChildAt(1).isVisible = false
            binding.tlHistoryPayments.isVisible = false
        } else {
            binding.tlHistoryPayments.isVisible = true
        }
        // Read after the account checks above, so alternative accounts start with "delivery".
        typeOfPayment = when (tabLayout.selectedTabPosition) {
            0 -> "gas"
            1 -> "delivery"
            else -> ""
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                typeOfPayment = when (tab?.position) {
                    0 -> "gas"
                    1 -> "delivery"
                    else -> ""
                }
                // A tab switch resets the filter to "all" and clears the view's filter state, so
                // the other tab's response is shown whole.
                currentSpinnerItem = typesMap["all"] ?: ""
                with (binding.historyView) {
                    setIsFiltered(false)
                    reset()
                }
                binding.tvHistoryItem.clearFocus()
                loadHistory()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        // First load for whichever tab is selected at this point.
        loadHistory()
    }

    private fun getCalendarDate(date: String) = Calendar.getInstance().also {
        // Only the leading yyyy-MM-dd part is parsed; a string that does not start with that
        // pattern makes parse throw ParseException.
        it.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)
    }

    fun loadHistory() {
        binding.historyView.startDate
        binding.historyView.showContent()
        // Start and end dates come from the history view, so the request uses its current range.
        if (typeOfPayment == "gas")
        viewModel.getGasHistory(
            binding.historyView.startDate,
            binding.historyView.endDate
        ) else if (typeOfPayment == "delivery") viewModel.getDeliveryHistory(
            binding.historyView.startDate,
            binding.historyView.endDate
        )
    }

    /**
     * Narrows payments to the selected label locally, or reloads from the server when "all" is
     * chosen.
     */
    private fun applyFilter() {
        binding.historyView.showContent()
        binding.historyView.setIsDefaultRange(false)
        val filteredPays = arrayListOf<HistoryData>()
        // For "all" nothing is filtered here; loadHistory fetches again, and the observer then
        // takes the whole list because currentSpinnerItem equals the "all" label.
        if (currentSpinnerItem != typesMap["all"]) {
            binding.historyView.setIsFiltered(true)
            payments.forEach {
                // source holds the type label passed as the third HistoryData argument, so it
                // compares directly with currentSpinnerItem.
                if (currentSpinnerItem == it.source) {
                    getCalendarDate(it.date)
                    filteredPays.add(it)
                }
            }
            showPayments(filteredPays)
        } else {
            loadHistory()
        }
    }

    /**
     * history must be an ArrayList, or the cast below throws. The last (oldest) entry's date seeds
     * the date picker.
     */
    fun showPayments(history: List<HistoryData>) {
        val binding = binding.historyView
        if (history.isNotEmpty()) {
            val oldestDate = history.last().date
            val adapter =
                HistoryAdapter(if (binding.isDefaultRange) (if (history.size <= 10) history.size else 10) else history.size, history as ArrayList<HistoryData>)
            binding.setupDatePicker(oldestDate, adapter)
        } else {
            binding.showNoData()
        }
        binding.hideProgress()
    }

    private fun setupTypeSpinner(list: ArrayList<String>) {
        val typeListAdapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, list)
        // Putting the current label back in the field keeps the chosen filter visible after a
        // reload rebuilds the adapter.
        binding.tvHistoryItem.setText(currentSpinnerItem)
        binding.tvHistoryItem.setAdapter(typeListAdapter)
        // The click listener gets the same list the adapter shows, so each clicked position
        // matches a label.
        binding.tvHistoryItem.onItemClickListener = TitleItemClickListener(this@PaymentsHistoryRootFragment, list)
    }
}
