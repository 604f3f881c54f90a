/*
 * Shows a scanned meter value in a number picker and lets the user transfer it. onCreate reads the
 * value from the fragment arguments, and initViews puts it into the picker and wires the transfer
 * button. When the view model reports a sent reading, the picker's current value goes to the
 * callback from the navigation arguments and the fragment navigates back. When sending fails, the
 * picker shows an error built from the response code, the status code and a message chosen by
 * status.
 */
package com.cyvabex.client.ui.indications.viewpager.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import android.widget.Button
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.MeterNumberPickerView
import com.cyvabex.client.ui.indications.IndicationStatusCode
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationViewModel
import com.cyvabex.client.util.formatDouble

class IndicationScannedDataRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_indication_scanned_data_root) {

    /**
     * This same instance also serves as globalErrorsViewModel, so the base class handles global
     * errors from this view model.
     */
    override val viewModel: StandardIndicationViewModel by viewModels()

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    // The layout's picker and transfer button.
    val np_scanner_indicator: MeterNumberPickerView
        get() = requireView().findViewById(R.id.np_scanner_indicator)
    /**
     * Each access looks the view up again through requireView(), so it works only while the
     * fragment's view exists.
     */
    private val b_transfer: Button
        get() = requireView().findViewById(R.id.b_transfer)

    private val navArgs: IndicationScannedDataArgs by navArgs()

    private var indicationValue: Double = 0.0

    /**
     * Lazy, so the navigation arguments are read on first use and then cached.
     */
    val gasMeterData by lazy {
        navArgs.gasMeterData
    }

    private val scannerCallback by lazy {
        navArgs.callback
    }

    override fun initLiveData() {
        observeLiveData(viewModel.meterSentEvent) {
            // This reads the picker at event time, so a value the user edited after scanning is
            // passed back instead of indicationValue.
            scannerCallback.getScannedData(np_scanner_indicator.getMeterValue())
            // The callback gets the value before the fragment leaves the screen.
            navigateBack()
        }

        observeLiveData(viewModel.sendMeteragesErrorLive) {
            // A null error is ignored.
            it?.let {
                np_scanner_indicator.setError(
                    resources.getString(
                        R.string.indication_error,
                        it.responseCode,
                        it.statusCode,
                        when (IndicationStatusCode.findByValue(it.statusCode)) {
                            // Still processing: the message shows the last local meterage value,
                            // formatted and defaulting to 0.0 when there is no previous read, plus
                            // its channel.
                            IndicationStatusCode.DATA_STILL_PROCESS -> getString(
                                R.string.indication_in_queue_for_processing,
                                (
                                    gasMeterData.lastReadData?.localLastMeterage?.value ?: 0.0
                                ).formatDouble(),
                                gasMeterData.lastReadData?.localLastMeterage?.channel
                            )

                            IndicationStatusCode.READ_ALREADY_WORKED_OUT, IndicationStatusCode.VALUE_NOT_DIGITAL -> getString(
                                R.string.incorrect_data_format
                            )

                            IndicationStatusCode.VALUE_LESS_ACTUAL -> getString(R.string.read_cannot_be_less)

                            IndicationStatusCode.TRANSMISSION_PERIOD_CLOSED -> getString(R.string.previous_billing_period_is_closed)

                            IndicationStatusCode.READ_NOT_CORRESPOND_PROFILE -> getString(R.string.value_not_correspond_profile)

                            IndicationStatusCode.ALREADY_TRANSMITTED_TODAY -> getString(
                                R.string.actual_readings_date_already_processed
                            )

                            // These session and ownership statuses all share one generic "unable
                            // to transfer" message.
                            IndicationStatusCode.UNKNOWN_USER,
                            IndicationStatusCode.USER_HAS_NO_SESSION,
                            IndicationStatusCode.NOT_OWNED_ACCOUNT_NUMBER,
                            IndicationStatusCode.NOT_FOUND_IN_API_ENTITIES -> getString(
                                R.string.unable_to_transfer_data
                            )

                            else -> ""
                        }
                    )
                )
            }
        }
    }

    override fun initViews() {
        setBottomBarVisible(false)
        // This expects onCreate to have replaced the 0.0 default with the scanned value.
        np_scanner_indicator.setMeterValue(indicationValue)
        b_transfer.setOnClickListener(ScanButtonClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanned reading is passed in the arguments under this key.
        indicationValue = arguments?.getSerializable("indication_scanner_value_key") as Double
    }
}
