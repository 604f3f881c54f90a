/*
 * Shows gas meters in a RecyclerView, choosing one of two row layouts from each item's
 * meterData.modem value through GasMeterType: 0 gives the standard row and 1 the modem row.
 * Standard rows turn the item's status code into a status text, a colour and an error icon. Modem
 * rows show the latest remote reading, a daily consumption chart when expanded, and areas wired to
 * history, send-data and feedback listeners. The adapter holds no state of its own beyond its
 * lists: expansion lives in each GasMeterData's isExpanded flag, which ExpandToggleListener
 * receives together with the adapter and the position.
 */
package com.cyvabex.client.ui.indications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.BillingLastMeterage
import com.cyvabex.client.common.base.fragment.FeedbackClickListener
import com.cyvabex.client.common.ui.view.Chart
import com.cyvabex.client.common.ui.view.ChartData
import com.cyvabex.client.ui.contacts.ContactsClickListener
import com.cyvabex.client.ui.indications.IndicationStatusCode.ALREADY_TRANSMITTED_TODAY
import com.cyvabex.client.ui.indications.IndicationStatusCode.DATA_STILL_PROCESS
import com.cyvabex.client.ui.indications.IndicationStatusCode.READ_ALREADY_WORKED_OUT
import com.cyvabex.client.ui.indications.IndicationStatusCode.READ_NOT_CORRESPOND_PROFILE
import com.cyvabex.client.ui.indications.IndicationStatusCode.TRANSMISSION_PERIOD_CLOSED
import com.cyvabex.client.ui.indications.IndicationStatusCode.VALUE_ABLE_TO_SEND
import com.cyvabex.client.ui.indications.IndicationStatusCode.VALUE_LESS_ACTUAL
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.dateFormat
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.formatIsoDate
import com.cyvabex.client.util.getBillingPeriodStart
import com.cyvabex.client.util.getDaysInCurrentMonth
import com.cyvabex.client.util.normalizeDateSeparators
import app.ui.listeners.ClickListener
import clicklisteners.SendDataClickListener
import java.util.Calendar

/**
 * dataSet is indexed by position on every call, so its size must not change unless the adapter is
 * notified.
 */
class GasMeterAdapter(
    val dataSet: List<GasMeterData>,
    val metersList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The raw modem value is used as the view type, so any value other than 0 or 1 makes
     * GasMeterType.fromValue throw when a row is created or bound.
     */
    override fun getItemViewType(position: Int) = dataSet[position].meterData.modem

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val type = GasMeterType.fromValue(viewType)
        // Layout and holder are both chosen from the same type, so each holder always wraps the
        // layout whose view ids it looks up.
        val layout = when (type) {
            GasMeterType.STANDARD -> R.layout.item_gas_meter
            GasMeterType.MODEM -> R.layout.item_gas_meter_modem
        }
        val view = layoutInflater.inflate(layout, viewGroup, false)
        return when (type) {
            GasMeterType.STANDARD -> StandardViewHolder(view)
            GasMeterType.MODEM -> ModemViewHolder(view)
        }
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The type is taken again from the item rather than from the holder, so the casts below
        // rely on the item's modem value still matching the holder created for it.
        val type = GasMeterType.fromValue(getItemViewType(position))

        when(type) {
            GasMeterType.STANDARD -> {
                // Starts empty, so status codes not handled below show no text and do not keep a
                // recycled row's earlier text.
                var displayedStatus: String = ""
                val standardViewHolder = viewHolder as StandardViewHolder
                val studentObj = dataSet[position]
                // A missing possibleData or status_code falls back to the UNFORESEEN_SITUATION
                // value. The lateinit field is set only here, so it must not be read before the
                // holder's first standard bind.
                standardViewHolder.statusCode = IndicationStatusCode.findByValue(
                    studentObj.possibleData?.status_code ?: IndicationStatusCode.UNFORESEEN_SITUATION.value
                )

                standardViewHolder.view.findViewById<TextView>(R.id.tv_gas_meter_number).text =
                    standardViewHolder.view.resources.getString(R.string.meter_number, studentObj.meterData.meter_no)

                val txtLastPassData = standardViewHolder.view.findViewById<TextView>(R.id.tv_gas_meter_status)


                // latestValue is the first history entry whose meter_no matches this row's meter,
                // and 0.0 if none match or there is no history. For example, entries (A, 10), (B,
                // 20), (B, 25) give 20.0 for meter B. Only the ALREADY_TRANSMITTED_TODAY text uses
                // it.
                var latestValue = 0.0
                if (!studentObj.historyData?.data.isNullOrEmpty()) {
                    val filteredNumbers = ArrayList<BillingLastMeterage>()
                    for (num in (studentObj.historyData?.data ?: emptyList())) {
                        if (num.meter_no == studentObj.meterData.meter_no) {
                            filteredNumbers.add(num)
                        }
                    }
                    latestValue = if (filteredNumbers.isEmpty()) 0.0 else filteredNumbers.first().value
                }
                when (standardViewHolder.statusCode) {
                    READ_ALREADY_WORKED_OUT,
                    DATA_STILL_PROCESS -> {
                        // The processing texts show the locally stored last reading, not
                        // latestValue, and show 0.0 when it is missing.
                        val lastRead = studentObj.lastReadData?.localLastMeterage?.value ?: 0.0
                        displayedStatus = standardViewHolder.view.resources.getString(
                            R.string.indications_processing,
                            lastRead.formatDouble()
                        )
                    }

                    ALREADY_TRANSMITTED_TODAY -> {
                        var strDate = ""
                        val date = studentObj.lastReadData?.billingLastMeterage?.created_at

                        // A null creation date gives an empty date string, so the text still
                        // formats with only the value filled in.
                        strDate = date?.let {
                            dateFormat.format(it).normalizeDateSeparators()
                        } ?: ""

                        displayedStatus = standardViewHolder.view.resources.getString(
                            R.string.indications_processing_with_date,
                            latestValue.formatDouble(), strDate
                        )
                    }
                    VALUE_ABLE_TO_SEND,
                    TRANSMISSION_PERIOD_CLOSED -> {
                        // A meter on verification (is_on_verify == 1) shows the verification text
                        // instead of the billing-period start, for both statuses.
                        displayedStatus = if (studentObj.meterData.is_on_verify == 1) {
                            standardViewHolder.view.resources.getString(
                                R.string.indication_on_verify
                            )
                        } else {
                            standardViewHolder.view.resources.getString(
                                R.string.indications_process_pass_date,
                                getBillingPeriodStart()
                            )
                        }
                    }
                    READ_NOT_CORRESPOND_PROFILE,
                    VALUE_LESS_ACTUAL -> {
                        displayedStatus = standardViewHolder.view.resources.getString(
                            R.string.indications_process_error
                        )
                    }
                    else -> {}
                }

                txtLastPassData.text = displayedStatus

                // The colour is set on every bind: green for a reading sent today, red for the two
                // error codes and black otherwise. This keeps recycled rows from keeping an old
                // colour.
                val colorId = when (standardViewHolder.statusCode) {
                    ALREADY_TRANSMITTED_TODAY -> R.color.colorGreen
                    READ_NOT_CORRESPOND_PROFILE,
                    VALUE_LESS_ACTUAL -> R.color.colorRed
                    else -> R.color.colorBlack
                }

                txtLastPassData.setTextColor(
                    ContextCompat.getColor(
                        txtLastPassData.context,
                        colorId
                    )
                )
                // The error icon is shown for exactly the two codes that are coloured red.
                if (standardViewHolder.statusCode == VALUE_LESS_ACTUAL || standardViewHolder.statusCode == READ_NOT_CORRESPOND_PROFILE) {
                    standardViewHolder.view.findViewById<ImageView>(R.id.iv_gas_metter_error).visibility =
                        View.VISIBLE
                } else {
                    // A reused row must not keep another meter's icon.
                    standardViewHolder.view.findViewById<ImageView>(R.id.iv_gas_metter_error).visibility =
                        View.GONE
                }
                // The listener is replaced on every bind, so a recycled row acts on its current
                // item.
                standardViewHolder.view.findViewById<ConstraintLayout>(R.id.gas_meter)
                    .setOnClickListener(ContactsClickListener(studentObj, standardViewHolder, 1))
            }
            GasMeterType.MODEM -> {
                val modemViewHolder = viewHolder as ModemViewHolder

                val studentObj = dataSet[position]

                // All three listeners are rebuilt with the current item on each bind;
                // HistoryClickListener also receives the adapter.
                modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_meter_modem_history)
                    .setOnClickListener(HistoryClickListener(studentObj, this, modemViewHolder))
                modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_meter_modem_send_data)
                    .setOnClickListener(SendDataClickListener(studentObj, modemViewHolder, 1))
                modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_meter_modem_data)
                    .setOnClickListener(FeedbackClickListener(modemViewHolder, studentObj, 1))

                val chart = modemViewHolder.view.findViewById<Chart>(R.id.modem_graph)
                // Dragging is turned off before the chart gets its own click listener.
                chart.setDragEnabled(false)
                chart.setOnClickListener(
                    ClickListener(
                        modemViewHolder,
                        studentObj,
                        4
                    )
                )

                modemViewHolder.view.findViewById<TextView>(R.id.tv_gas_meter_modem_number).text =
                    modemViewHolder.view.resources.getString(
                        R.string.meter_number,
                        studentObj.meterData.meter_no
                    )

                // The status line shows a reading only when remote data has entries, else it is
                // cleared. The first entry is taken as the one to show, and an empty string fills
                // the middle placeholder.
                if (!studentObj.remoteData?.data.isNullOrEmpty()) {
                    val txtLastPassData =
                        modemViewHolder.view.findViewById<TextView>(R.id.tv_gas_meter_modem_status)
                    // The color set below depends on isExpanded, so it must be re-bound whenever
                    // expansion changes.
                    txtLastPassData.text = txtLastPassData.resources.getString(
                        R.string.last_remote_pass_data_with_date,
                        studentObj.remoteData?.data?.firstOrNull()?.counter_reading?.formatDouble()
                            ?: 0.0.formatDouble(),
                        "",
                        formatIsoDate(studentObj.remoteData?.data?.firstOrNull()?.dt ?: "")
                    )
                    val colorId = if (studentObj.isExpanded) {
                        R.color.colorOrange
                    } else {
                        R.color.colorBlack
                    }

                    txtLastPassData.setTextColor(
                        ContextCompat.getColor(
                            txtLastPassData.context,
                            colorId
                        )
                    )
                } else {
                    val txtLastPassData =
                        modemViewHolder.view.findViewById<TextView>(R.id.tv_gas_meter_modem_status)
                    // With no remote entries the text is cleared and the colour reset to black, so
                    // a recycled row does not keep another meter's reading.
                    txtLastPassData.text = ""
                    txtLastPassData.setTextColor(
                        ContextCompat.getColor(txtLastPassData.context, R.color.colorBlack)
                    )
                }

                // With a single meter the row is always expanded and gets no toggle. With more
                // meters, tapping the top area passes this item, the adapter and the position to
                // ExpandToggleListener.
                if (dataSet.size == 1) {
                    studentObj.isExpanded = true
                } else {
                    modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_meter_modem_top)
                        .setOnClickListener(ExpandToggleListener(studentObj, this, position))
                }

                // The sub-item, which holds the chart, is shown only for expanded items; collapsed
                // rows skip building chart data.
                modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_gas_meter_modem_sub_item).visibility =
                    if (studentObj.isExpanded) View.VISIBLE else View.GONE

                if (studentObj.isExpanded) {
                    val data = ArrayList<ChartData>()

                    // With remote data, each entry becomes one chart point made of its
                    // consumption, its dt and the entry itself. The !! is reached only after the
                    // null check above.
                    if (studentObj.remoteData != null) {
                        for (remoteDataPoint in studentObj.remoteData!!.data) {
                            data.add(
                                ChartData(
                                    remoteDataPoint.consumption,
                                    remoteDataPoint.dt,
                                    remoteDataPoint
                                )
                            )
                        }
                        modemViewHolder.view.findViewById<Chart>(R.id.modem_graph).updateChart(Chart.DateType.DAYS, null, data, false)
                    } else {
                        // Without remote data, the chart gets one zero point for each day of the
                        // current month, so the day axis is still complete. For example, month 3
                        // and day 7 become "03" and "07" through the %02d format.
                        val year = Calendar.getInstance().get(Calendar.YEAR)
                        // Calendar.MONTH is zero-based
                        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
                        val daysInMonth = getDaysInCurrentMonth()

                        for (day in 1..daysInMonth) {
                            val date = "$year-${String.format("%02d", month)}-${
                                String.format(
                                    "%02d",
                                    day
                                )
                            }"
                            data.add(ChartData(0f, date, null))
                        }
                        modemViewHolder.view.findViewById<Chart>(R.id.modem_graph).updateChart(Chart.DateType.DAYS, null, data, false)
                    }
                }

                // The send-data area is hidden or shown explicitly on every bind, so a recycled
                // row shows the right state for its current item.
                if (studentObj.blockedSendMeterages) {
                    modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_meter_modem_send_data).visibility = View.GONE
                } else {
                    modemViewHolder.view.findViewById<ConstraintLayout>(R.id.cl_meter_modem_send_data).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The values must match meterData.modem, because getItemViewType passes that field straight to
     * fromValue.
     */
    enum class GasMeterType(val value: Int) {
        STANDARD(0),
        MODEM(1);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the given value.
             */
            fun fromValue(value: Int): GasMeterType {
                return GasMeterType.values().first { it.value == value }
            }
        }
    }

    enum class IndicationTabs {
        PHOTO, NUMBERS, SCANNER;

        companion object
    }

    /**
     * statusCode is filled in by onBindViewHolder on each bind of a standard row.
     */
    class StandardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        lateinit var statusCode: IndicationStatusCode
        companion object {
            const val VIEW_TYPE_STANDARD = 0
        }
    }

    class ModemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Passes the item under the key "gas_meter_data". bundleOf throws for types it cannot put
         * in a Bundle, and findNavController throws if this view is not inside a navigation host.
         */
        fun navigateToOperationalData(data: GasMeterData) {
            val bundle = bundleOf(
                "gas_meter_data" to data
            )
            Navigation.findNavController(view)
                .navigate(R.id.navigation_operational_data_root, bundle, null)
        }

        companion object {
            const val VIEW_TYPE_MODEM = 0
        }
    }
}
