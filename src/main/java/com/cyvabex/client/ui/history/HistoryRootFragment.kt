/*
 * Shows the reading history for one meter, picked from a dropdown of meter numbers passed in the
 * navigation arguments. onCreateView builds the SharedViewBinding by hand. initViews wires the
 * range view and asks the view model for the initial range. onFragmentReady observes the view
 * model's results, keeps only rows for currentSpinnerItem, and hands them to a HistoryAdapter.
 * binding is lateinit and set only in onCreateView, so initViews, onFragmentReady and loadHistory
 * must run after it. loadHistory re-queries with whatever start and end dates the range view
 * currently holds.
 */
package com.cyvabex.client.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.util.SharedViewBinding
import app.history.model.HistoryData
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.HistoryWithRangeView
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.history.data.HistoryMetersData
import com.cyvabex.client.util.getCurrentDateFormatted
import com.cyvabex.client.util.dateFormat
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.getStartOfYearsAgo
import com.cyvabex.client.util.normalizeDateSeparators
import result.ApiResult
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings

class HistoryRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_history_root) {

    override val viewModel: HistoryViewModel by viewModels()
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    private val navArgs: HistoryRootFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation arguments, so it is only resolved on first use, after the
     * arguments exist.
     */
    private val mode: HistoryMode by lazy {
        navArgs.historyMode
    }
    val metersData: HistoryMetersData? by lazy {
        navArgs.metersData
    }

    /**
     * Meter number used to filter the loaded rows in onFragmentReady and shown as the dropdown's
     * initial text.
     */
    lateinit var currentSpinnerItem: String
    lateinit var binding: SharedViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (mode) {
            HistoryMode.INDICATOR_STANDARD, HistoryMode.INDICATOR_MODEM -> {
                // Without metersData this is an empty string, so only rows whose meter_no equals
                // "" would pass the filter.
                currentSpinnerItem = metersData?.meterNo ?: ""

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment host attaches whatever onCreateView
        // returns.
        val view = inflater.inflate(R.layout.fragment_history_root, container, /* attachToRoot = */ false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.history_view
        val historyView = ViewBindings.findChildViewById<View>(view, R.id.history_view) as HistoryWithRangeView?
        if (historyView != null) {
            missingId = R.id.ll_history_item
            val llHistoryItem = ViewBindings.findChildViewById<View>(view, R.id.ll_history_item) as LinearLayout?
            if (llHistoryItem != null) {
                missingId = R.id.otf_history_item
                val otfHistoryItem = ViewBindings.findChildViewById<View>(view, R.id.otf_history_item) as ValidatorTextInputLayout?
                if (otfHistoryItem != null) {
                    missingId = R.id.tv_history_item
                    val tvHistoryItem = ViewBindings.findChildViewById<View>(view, R.id.tv_history_item) as AutoCompleteTextView?
                    if (tvHistoryItem != null) {
                        // The cast assumes the layout root is a NestedScrollView; a different root
                        // type throws ClassCastException.
                        binding = SharedViewBinding(view as NestedScrollView, historyView, llHistoryItem, otfHistoryItem, tvHistoryItem, 1)
                        return binding.v as NestedScrollView
                    }
                }
            }
        }
        // getResourceName returns the fully qualified name, so the exception names exactly which
        // child was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding.w as HistoryWithRangeView).binding.contentLayout.visibility = View.GONE
        setBottomBarVisible(true)
        with(binding.w as HistoryWithRangeView) {
            setSupportFragmentManager(requireActivity().supportFragmentManager)
            // Picking a custom range shows the content, clears the default-range flag so all rows
            // are listed, and reloads with the view's dates.
            refreshDataWithRangeHistory = {
                showContent()
                setIsDefaultRange(false)
                loadHistory()
            }
            setTableHeaders(
                getString(R.string.date),
                getString(R.string.indications),
                getString(R.string.source)
            )
        }
        val context = requireContext()
        val items = metersData?.meterList ?: arrayListOf()
        // Without metersData the dropdown gets an empty list and offers no meters.
        val adapter: ArrayAdapter<String> = ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, items)
        with(binding.z as AutoCompleteTextView) {
            setText(getString(R.string.meter_number, currentSpinnerItem))
            setAdapter(adapter)
            setOnItemClickListener(HistoryItemClickListener(this@HistoryRootFragment))
        }

        when (mode) {
            // Both modes share one branch, so they start with the same request:
            // getStartOfYearsAgo(3) up to getCurrentDateFormatted().
            HistoryMode.INDICATOR_STANDARD, HistoryMode.INDICATOR_MODEM ->
                viewModel.loadHistoryWithRange(getStartOfYearsAgo(3), getCurrentDateFormatted())
        }
    }

    override fun onFragmentReady() {
        observeLiveData(viewModel.historyLiveData) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A missing payload is treated as an empty list, which ends in showNoData
                    // below.
                    val data = result.data?.data ?: arrayListOf()
                    val historyList = arrayListOf<HistoryData>()
                    data.forEach { meterData ->
                        if (meterData.meter_no == currentSpinnerItem) {
                            historyList.add(
                                HistoryData(
                                    date = meterData.created_at?.let { dateFormat.format(it).normalizeDateSeparators() }
                                        ?: "",
                                    data = meterData.value.formatDouble(),
                                    source = meterData.value_source.orEmpty(),
                                )
                            )
                        }
                    }
                    (binding.w as HistoryWithRangeView).apply {
                        if (historyList.isNotEmpty()) {
                            // The length of the first "-"-separated part tells which date layout is in use
                            val sample = historyList.first().date.split("-")
                            // A first part of two characters selects the day-first layout and four
                            // selects year-first. A date with no "-" stays one whole part, longer
                            // than four characters, so it falls to dd.MM.yyyy.
                            val pattern = when {
                                sample[0].length == 2 -> "dd-MM-yyyy HH:mm:ss"
                                sample[0].length == 4 -> "yyyy-MM-dd HH:mm:ss"
                                else -> "dd.MM.yyyy"
                            }

                            val sdf = SimpleDateFormat(pattern, Locale.ROOT)
                            // The pattern chosen from the first entry is applied to the last. All
                            // entries must therefore share one layout, or SimpleDateFormat.parse
                            // throws ParseException.
                            val parsedLastDate = sdf.parse(historyList.last().date)
                            // The last row's date is turned into yyyy.MM.dd form for the date
                            // picker.
                            val formattedLastDate = SimpleDateFormat("yyyy.MM.dd", Locale.ROOT)
                                .format(parsedLastDate ?: "")
                            // The default range caps the table at ten rows, so 25 rows show 10 and
                            // 4 rows show 4. A custom range shows every row.
                            val historyAdapter = if (isDefaultRange) {
                                HistoryAdapter(
                                    historyList, mode,
                                    if (historyList.size <= 10) historyList.size else 10
                                )
                            } else HistoryAdapter(historyList, mode, historyList.size)
                            setupDatePicker(formattedLastDate, historyAdapter)
                        } else {
                            showNoData()
                        }
                        hideProgress()

                        // The content stays hidden only when the default range returned no rows.
                        // An empty custom range still shows it, so the no-data state is visible.
                        if (isDefaultRange && historyList.isEmpty()) {
                            (this@HistoryRootFragment.binding.w as HistoryWithRangeView).binding.contentLayout.visibility = View.GONE
                        } else {
                            (this@HistoryRootFragment.binding.w as HistoryWithRangeView).binding.contentLayout.visibility = View.VISIBLE
                        }
                        hideProgress()
                    }
                }
                is ApiResult.Failure -> {
                    (binding.w as HistoryWithRangeView).apply {
                        // A failure hides the progress and shows the no-data state but leaves the
                        // content visibility as it was.
                        hideProgress()
                        showNoData()
                    }
                }
            }
        }
    }

    /**
     * Reads the start and end dates currently held by the range view, so a range picked there is
     * what gets requested.
     */
    fun loadHistory() {
        (binding.w as HistoryWithRangeView).showContent()
        viewModel.loadHistoryWithRange(
            (binding.w as HistoryWithRangeView).startDate,
            (binding.w as HistoryWithRangeView).endDate
        )
    }
}
