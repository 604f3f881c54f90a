/*
 * Shows a gas meter's operational readings as a day or month chart and a history table, and
 * reloads them on pull-to-refresh and on date-range changes. The meter number comes from the
 * navigation arguments in onCreate, and initViews requests data for it while wiring the tab bar,
 * the history view's range callback and the refresh listener. Results arrive through the view
 * model's LiveData. A full load refills the daily chart points, folds consecutive days of the same
 * month into monthly points and fills the history table, while a range load only refills the
 * table. The selected tab index, shared by the tab listener and the load observer, picks which
 * point list the chart draws.
 */
package com.cyvabex.client.ui.operationaldata

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.history.model.HistoryData
import com.google.android.material.tabs.TabLayout
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.RemoteMeteragesDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import androidx.lifecycle.LiveData
import com.cyvabex.client.common.ui.view.Chart
import com.cyvabex.client.common.ui.view.ChartData
import com.cyvabex.client.databinding.FragmentOperationalDataRootBinding
import com.cyvabex.client.ui.history.HistoryAdapter
import com.cyvabex.client.ui.history.HistoryMode
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.formatFloat
import result.ApiResult

class OperationalDataRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_operational_data_root) {
    override val viewModel: OperationalDataViewModel by viewModels()

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentOperationalDataRootBinding

    private val args: OperationalDataRootFragmentArgs by navArgs()

    /**
     * Read on first use, in onCreate, from the navigation arguments.
     */
    private val data by lazy { args.gasMeterData }

    /**
     * Starts from the navigation arguments and is later overwritten by the view model's meter
     * number, so refreshes and range requests use whichever value arrived last.
     */
    var meterNo: String = ""

    /**
     * Cleared and refilled in place on each successful full load.
     */
    private val dayChartData = ArrayList<ChartData>()
    /**
     * Replaced as a whole on each load; the tab listener reads the property when it fires, so it
     * always sees the newest list.
     */
    private var monthChartData = ArrayList<ChartData>()

    /**
     * Shared by the tab listener and the load observer so a reload redraws the tab the user is on.
     */
    private var selectedTab = DEFAULT_TAB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        meterNo = data.meterData.meter_no
    }

    override fun initViews() {
        // Paired with the hideOfflineLayout calls on every path of the meterNoResult observer, so
        // it stays up until the first full load answers.
        showOfflineLayout()
        viewModel.getOperationalData(meterNo)

        binding.historyView.showContent()

        with(binding) {
            tvGasMeterModemNumber.text = resources.getString(R.string.meter_number, meterNo)

            historyView.setSupportFragmentManager(requireActivity().supportFragmentManager)
            historyView.setTableHeaders(
                historyView.resources.getString(R.string.date_of_fixation),
                historyView.resources.getString(R.string.indications),
                historyView.resources.getString(R.string.volume_consumed)
            )
            historyView.setDateTableWeight(1.5f)

            // A user-chosen range switches the history view out of default-range mode, so
            // updateHistory then passes every row to the adapter instead of at most ten.
            historyView.refreshDataWithRangeHistory = {
                historyView.showContent()
                historyView.setIsDefaultRange(false)
                viewModel.getOperationalDataWithRange(
                    meterNo, historyView.startDate,
                    historyView.endDate
                )
            }

            tlOperationalData.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to the first tab.
                    selectedTab = tab?.position ?: DEFAULT_TAB

                    // The DateType is the one whose type equals the tab position, and first throws
                    // if no such entry exists, so every tab position needs a matching DateType.
                    binding.chartOperational.updateChart(
                        Chart.DateType.values().first { it.type == (tab?.position ?: DEFAULT_TAB) },
                        getString(R.string.cube),
                        when (selectedTab) {
                            // Position 1 shows monthly points; any other position shows daily
                            // points.
                            1 -> monthChartData
                            else -> dayChartData
                        },
                        true
                    )
                    binding.chartOperational.invalidate()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            with(cvPersonalAccount) {
                bindAccount(BaseViewModel.activeAccountName.orEmpty(), BaseViewModel.activeAccount.orEmpty())

                onActivePersonalAccountClick = {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_operational_data_root_to_navigation_personal_accounts_root))
                }
            }

            with(swipeRefresh) {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorOrange))
                setProgressBackgroundColorSchemeColor(Color.WHITE)
                // A refresh repeats the full load, not the range load.
                setOnRefreshListener { viewModel.getOperationalData(meterNo) }
            }
        }
    }

    override fun initLiveData() {
        with(viewModel) {
            meterNoResult.observe {
                when (it) {
                    is ApiResult.Success -> {
                        // A success with null data returns early, after hiding the offline layout
                        // and stopping the refresh spinner.
                        val list = it.data?.let { data ->
                            data.data
                        } ?: run {
                            hideOfflineLayout()
                            binding.swipeRefresh.isRefreshing = false
                            return@observe
                        }

                        // Daily points replace those of the last load.
                        dayChartData.clear()
                        list.forEach { data ->
                            dayChartData.add(
                                ChartData(
                                    value = data.consumption,
                                    date = data.dt,
                                    data = data
                                )
                            )
                        }

                        // Holds one aggregated model per run of consecutive same-month readings.
                        val testList = ArrayList<RemoteMeteragesDataObjectApiModel>()
                        val monthlyData = ArrayList<ChartData>()

                        var gasMonthlyConsumption = 0.0F
                        var gasMonthlyReading = 0.0

                        var consumptionData: RemoteMeteragesDataObjectApiModel? = null

                        // Sum the daily values per month (first 7 chars of dt, yyyy-MM)
                        for (i in list.indices) {
                            // Seeds the current run with the first element so the first comparison
                            // matches it.
                            if (consumptionData == null) {
                                consumptionData = list[i]
                            }

                            // Requires every dt to have at least 7 characters, or substring
                            // throws.
                            if (consumptionData.dt.substring(0, 7) == list[i].dt.substring(0, 7)) {
                                gasMonthlyConsumption += list[i].consumption
                                // Counter readings are summed over the month the same way as
                                // consumption.
                                gasMonthlyReading += list[i].counter_reading
                                // The final run is flushed when the last element is reached, because
                                // no following element will reach the else branch to emit it.
                                if (i == list.size - 1) {
                                    testList.add(
                                        RemoteMeteragesDataObjectApiModel(
                                            gasMonthlyReading,
                                            consumptionData.dt, gasMonthlyConsumption
                                        )
                                    )
                                }
                            } else {
                                // A new month closes the previous run, using the dt of the run's
                                // first day.
                                testList.add(
                                    RemoteMeteragesDataObjectApiModel(
                                        gasMonthlyReading,
                                        consumptionData.dt,
                                        gasMonthlyConsumption
                                    )
                                )

                                consumptionData = list[i]

                                // The new run starts from this element's own values rather than
                                // from zero, because the loop has already moved past it.
                                gasMonthlyConsumption = 0.0F + consumptionData.consumption
                                gasMonthlyReading = 0.0 + consumptionData.counter_reading
                                // A month whose only reading is the last element is emitted here,
                                // since no later iteration will close it.
                                if (i == list.size - 1) {
                                    testList.add(
                                        RemoteMeteragesDataObjectApiModel(
                                            gasMonthlyReading,
                                            consumptionData.dt, gasMonthlyConsumption
                                        )
                                    )
                                }
                            }
                        }

                        testList.forEach { data ->
                            monthlyData.add(
                                ChartData(
                                    value = data.consumption,
                                    date = data.dt,
                                    data = data
                                )
                            )
                        }

                        // Replaced rather than cleared, unlike dayChartData.
                        monthChartData = monthlyData
                        // A full load also resets the history table to the full list.
                        updateHistory(list)

                        // Redraws with the points of the currently selected tab, so a refresh
                        // keeps the user's tab.
                        binding.chartOperational.updateChart(
                            when (selectedTab) {
                                1 -> Chart.DateType.MONTHS
                                else -> Chart.DateType.DAYS
                            },
                            getString(R.string.cube),
                            when (selectedTab) {
                                1 -> monthChartData
                                else -> dayChartData
                            },
                            true
                        )

                        hideOfflineLayout()
                        binding.swipeRefresh.isRefreshing = false
                    }
                    is ApiResult.Failure -> {
                        // Only these two exact status code and message pairs leave the screen; any
                        // other failure stays and shows an empty daily chart.
                        if ((it.statusCode == 300202 && it.message == "Meterages not found.")
                            || (it.statusCode == 100000 && it.message == "Unknown error")
                        ) {
                            hideOfflineLayout()
                            binding.swipeRefresh.isRefreshing = false
                            navigateBack()
                            return@observe
                        }
                        // A null unit label and an empty list clear the chart.
                        binding.chartOperational.updateChart(Chart.DateType.DAYS, null, arrayListOf(), true)
                        hideOfflineLayout()
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }

            rangeData.observe {
                when (it) {
                    is ApiResult.Success -> {
                        // A success without data keeps the current table and only stops the
                        // progress indicator.
                        it.data?.data?.let { data ->
                            updateHistory(data)
                        }

                        binding.historyView.hideProgress()
                    }
                    is ApiResult.Failure -> {
                        binding.historyView.hideProgress()
                        // A failed range load replaces the table with the no-data state.
                        binding.historyView.showNoData()
                    }
                }
            }

            meterNo.observe { newMeterNo ->
                this@OperationalDataRootFragment.meterNo = newMeterNo
                binding.tvGasMeterModemNumber.text =
                    resources.getString(R.string.meter_number, this@OperationalDataRootFragment.meterNo)
            }

            modemNotFound.observe {

            }
        }
    }

    // The screen's observers, on the view's lifecycle.
    private fun <T> LiveData<T>.observe(onChanged: (T) -> Unit) = observeLiveData(this, onChanged)

    /**
     * Maps readings to table rows with formatted reading and consumption, then hands them to the
     * history view.
     */
    private fun updateHistory(data: List<RemoteMeteragesDataObjectApiModel>) {
        val history = ArrayList<HistoryData>()

        data.forEach {
            history.add(
                HistoryData(it.dt, it.counter_reading.formatDouble(), it.consumption.formatFloat())
            )
        }

        history.toList().also { temp ->
            with(binding.historyView) {
                if (temp.isNotEmpty()) {
                    // In default-range mode the adapter gets at most 10 rows; for 25 rows it gets
                    // 10, and for 4 rows it gets 4.
                    if (isDefaultRange) {
                        setupDatePicker(
                            temp.first().date,
                            HistoryAdapter(
                                temp,
                                HistoryMode.INDICATOR_MODEM,
                                if (temp.size > 10) {
                                    10
                                } else {
                                    temp.size
                                }
                            )
                        )
                    } else {
                        // A custom range passes every row, so for 25 rows it gets 25.
                        setupDatePicker(
                            temp.first().date,
                            HistoryAdapter(temp, HistoryMode.INDICATOR_MODEM, temp.size)
                        )
                    }
                } else {
                    // An empty list shows the no-data state and leaves the date picker unchanged.
                    showNoData()
                }

                hideProgress()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching; the fragment manager attaches the returned root view.
        binding = FragmentOperationalDataRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Index of the daily tab, used whenever a tab position is missing.
         */
        const val DEFAULT_TAB = 0
    }
}
