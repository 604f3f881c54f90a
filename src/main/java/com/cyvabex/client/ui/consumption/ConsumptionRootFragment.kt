/*
 * Shows consumption data as a monthly chart with two switchable series plus a dated history table.
 * initViews shows the offline layout and calls viewModel.getConsumptionData. The consumptionData
 * observer builds both chart series from the response, then requests ranged history, which the
 * rangeConsumptionData observer turns into table rows through showHistory. selectedTab is shared
 * by the tab listener and the consumptionData observer, so a refresh keeps the chosen series.
 * binding must be set in onCreateView before initViews or either observer touches it.
 */
package com.cyvabex.client.ui.consumption

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView
import com.cyvabex.client.common.ui.view.Chart
import com.cyvabex.client.common.ui.view.ChartData
import com.cyvabex.client.common.ui.view.ChartWithTopView
import com.cyvabex.client.common.ui.view.HistoryWithRangeView
import com.cyvabex.client.util.formatFloat
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.getStartOfYearsAgo
import com.cyvabex.client.databinding.ConsumptionRootBinding
import app.history.model.HistoryData
import kotlin.math.min
import result.ApiResult
import androidx.viewbinding.ViewBindings

class ConsumptionRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_consumption_root) {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Declared as an extension on the fragment so it can reach the private binding. Each item
         * becomes a row of date_beg, formatted vdiffer2 and formatted kvt. In the default range at
         * most 10 rows are shown (25 items give 10, 4 give 4); after a user-chosen range all rows
         * are shown. The first row's date seeds the date picker. An empty list shows the no-data
         * state, and progress is hidden in both cases.
         */
        fun ConsumptionRootFragment.showHistory(historyObjectApiModels: List<ConsumptionHistoryDataObjectApiModel>) {
            val historyList = historyObjectApiModels.map {
                HistoryData(
                    date = it.date_beg,
                    data = it.vdiffer2.formatFloat(),
                    source = it.kvt.formatFloat()
                )
            }

            binding.historyView.apply {
                if (historyList.isEmpty().not()) {
                    val newList = historyList.toList()
                    val numberDaysToShow =
                        if (isDefaultRange.not()) newList.size
                        else min(10, newList.size)
                    setupDatePicker(
                        historyList.first().date,
                        ConsumptionHistoryAdapter(numberDaysToShow, newList)
                    )
                } else showNoData()

                hideProgress()
            }
        }
    }

    /**
     * Both series are built from the same response and cached so switching tabs needs no new
     * request; both stay empty until the first successful load.
     */
    private var cubeItems: List<ChartData> = ArrayList()
    private var kvtItems: List<ChartData> = ArrayList()

    /**
     * Position 1 selects the kvt series; any other position selects the cube series.
     */
    private var selectedTab: Int = DEFAULT_INDEX

    /**
     * Assigned only in onCreateView once every required child view is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConsumptionRootBinding

    override val viewModel: ConsumptionViewModel by viewModels()
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_consumption_root, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.chart_consumption
        val chartConsumption = ViewBindings.findChildViewById<View>(view, R.id.chart_consumption) as ChartWithTopView?
        if (chartConsumption != null) {
            missingId = R.id.cv_calculation
            if (ViewBindings.findChildViewById<View>(view, R.id.cv_calculation) as MaterialCardView? != null) {
                missingId = R.id.cv_personal_account
                val cvPersonalAccount =
                    ViewBindings.findChildViewById<View>(view, R.id.cv_personal_account) as ActivePersonalAccountCardView?
                if (cvPersonalAccount != null) {
                    missingId = R.id.history_view
                    val historyView = ViewBindings.findChildViewById<View>(view, R.id.history_view) as HistoryWithRangeView?
                    if (historyView != null) {
                        // The inflated root must be a SwipeRefreshLayout or this cast throws
                        // ClassCastException; it is passed to the binding both as the root and as
                        // swipeRefresh.
                        val swipeRefresh = view as SwipeRefreshLayout
                        missingId = R.id.tl_consumption_data
                        val tlConsumptionData = ViewBindings.findChildViewById<View>(view, R.id.tl_consumption_data) as TabLayout?
                        if (tlConsumptionData != null) {
                            binding = ConsumptionRootBinding(
                                swipeRefresh,
                                chartConsumption,
                                cvPersonalAccount,
                                historyView,
                                swipeRefresh,
                                tlConsumptionData
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that view, and
        // its resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onFragmentReady() {
        // Success hides progress even when the payload is null. Failure shows the no-data state.
        // Any other state returns early, so the offline layout stays visible until a final result
        // arrives.
        observeLiveData(viewModel.rangeConsumptionData) {
            when (it) {
                is ApiResult.Success -> {
                    it.data?.data?.let { items -> showHistory(items) }
                    binding.historyView.hideProgress()
                }

                is ApiResult.Failure -> {
                    binding.historyView.apply {
                        hideProgress()
                        showNoData()
                    }
                }

                else -> return@observeLiveData
            }
            hideOfflineLayout()
        }

        // Any state other than Success, including non-final ones, clears the chart summary and
        // empties the history table.
        observeLiveData(viewModel.consumptionData) {
            when (it) {
                is ApiResult.Success -> {
                    // A null payload stops the refresh indicator and hides the offline layout
                    // before returning.
                    val historyObjectApiModels = it.data?.data ?: run {
                        binding.swipeRefresh.isRefreshing = false
                        hideOfflineLayout()
                        return@observeLiveData
                    }

                    // Each series pairs date_beg with one measure, vdiffer2 for cube and kvt for
                    // the other, and keeps the whole item as data.
                    cubeItems = historyObjectApiModels.map { item ->
                        ChartData(
                            date = item.date_beg,
                            value = item.vdiffer2,
                            data = item
                        )
                    }

                    kvtItems = historyObjectApiModels.map { item ->
                        ChartData(
                            date = item.date_beg,
                            value = item.kvt,
                            data = item
                        )
                    }

                    // The history request is sent only after a successful main load, so every
                    // refresh also reloads history. It covers the start of the year three years
                    // ago up to today, and rows arrive later through rangeConsumptionData.
                    viewModel.getConsumptionHistoryWithRange(
                        startDate = getStartOfYearsAgo(3),
                        endDate = getCurrentDateFormatted()
                    )
                    
                    // The table is reset before the new ranged rows arrive, so rows from an
                    // earlier load are not mixed in.
                    binding.historyView.run {
                        showContent()
                        reset()
                    }

                    binding.chartConsumption.run {
                        val dataList: List<ChartData>
                        // Uses the same tab rule as the tab listener, so a refreshed chart keeps
                        // the selected series. Here ifDaysAvailable is true, while the listener
                        // passes false.
                        val label = if (selectedTab == 1) {
                            dataList = kvtItems
                            getString(R.string.kvt_god)
                        } else {
                            dataList = cubeItems
                            getString(R.string.cube)
                        }

                        updateSummary(
                            dateType = Chart.DateType.MONTHS,
                            date = label,
                            data = dataList,
                            ifDaysAvailable = true
                        )
                    }
                }

                else -> {
                    binding.chartConsumption.updateSummary(null, null, null, false)
                    // An empty list routes showHistory to its no-data branch.
                    showHistory(ArrayList())
                    hideOfflineLayout()
                }
            }
            // Stops the refresh spinner after any emission that did not already return early.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun initViews() {
        // The offline layout covers the screen until an observer hides it after a result arrives.
        showOfflineLayout()
        viewModel.getConsumptionData()

        setBottomBarVisible(true)

        binding.historyView.apply {
            setSupportFragmentManager(requireActivity().supportFragmentManager)

            val dateOfFixation = resources.getString(R.string.date_of_fixation)
            val cube = resources.getString(R.string.cube)
            val kvt = resources.getString(R.string.kvt_god)
            setTableHeaders(dateOfFixation, cube, kvt)

            setDateTableWeight(1.5f)
            ifDaysAvailable = false
            // Runs with the range the user picked. Clearing the default-range flag makes
            // showHistory show every row instead of capping at 10.
            refreshDataWithRangeHistory = {
                showContent()
                setIsDefaultRange(false)
                viewModel.getConsumptionHistoryWithRange(
                    startDate = startDate,
                    endDate = endDate
                )
            }
        }

        binding.tlConsumptionData.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0, the cube series.
                    selectedTab = tab?.position ?: 0

                    val (dataList, label) = if (selectedTab == 1) {
                        kvtItems to getString(R.string.kvt_god)
                    } else {
                        cubeItems to getString(R.string.cube)
                    }
                    binding.chartConsumption.run {
                        updateSummary(
                            dateType = Chart.DateType.MONTHS,
                            date = label,
                            data = dataList,
                            ifDaysAvailable = false
                        )

                        // The chart is reset after its summary is updated so it redraws with the
                        // newly chosen series.
                        resetChart()
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
        )

        binding.cvPersonalAccount.run {
            // A missing account name or account is bound as an empty string.
            bindAccount(BaseViewModel.activeAccountName.orEmpty(), BaseViewModel.activeAccount.orEmpty())
            onActivePersonalAccountClick = {
                navigateTo(
                    ActionOnlyNavDirections(
                        R.id.action_navigation_consumption_root_to_navigation_personal_accounts_root
                    )
                )
            }
        }


        val orange = ContextCompat.getColor(requireContext(), R.color.colorOrange)
        binding.swipeRefresh.run {
            setColorSchemeColors(orange)
            setProgressBackgroundColorSchemeColor(Color.WHITE)
            // Pull-to-refresh repeats the start-up sequence: offline layout first, then a new
            // consumption request whose observer also reloads history.
            setOnRefreshListener {
                showOfflineLayout()
                viewModel.getConsumptionData()
            }
        }
    }
}
