package com.cyvabex.client.ui.indications.viewpager.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.mobile.client.ui.indications.viewpager.fragment.ScanButtonClickListener
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.ui.indications.IndicationStatusCode
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationViewModel
import com.cyvabex.client.ui.password.PasswordRootFragmentDirections
import kotlinx.android.synthetic.main.fragment_indication_scanned_data_root.*

class IndicationScannedDataRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_indication_scanned_data_root) {

    override val viewModel: StandardIndicationViewModel by viewModels()

    private val navArgs: IndicationScannedDataArgs by navArgs()

    private var indicationValue: Double = 0.0

    // Lazy, so navArgs are read on first use rather than at construction.
    private val gasMeterData by lazy {
        navArgs.gasMeterData
    }

    private val scannerCallback by lazy {
        navArgs.callback
    }

    override fun initLiveData() {
        // On success, the value currently shown in the indicator is handed back through the
        // callback, which may differ from the scanned value, before leaving the screen.
        observeOnThis(viewModel.indicationSent) {
            scannerCallback.getScannedData(np_scanner_indicator.getMeterValue())
            navigateUp()
        }

        observeOnThis(viewModel.indicationError) {
            it?.let {
                // The message always shows responseCode and statusCode; the third argument adds a
                // code-specific explanation.
                np_scanner_indicator.setError(
                    resources.getString(
                        R.string.indication_error,
                        it.responseCode,
                        it.statusCode,
                        when (IndicationStatusCode.from(it.statusCode)) {
                            // The last local reading is rounded, or shown as 0.0 when absent; its
                            // channel may be null.
                            IndicationStatusCode.DATA_STILL_PROCESS -> getString(
                                R.string.indication_in_queue_for_processing,
                                PasswordRootFragmentDirections.roundOffDecimal(
                                    gasMeterData.lastReadData?.localLastMeterage?.value ?: 0.0
                                ),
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

                            // Session and account problems all share one generic message.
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
        setNavViewVisibility(false)
        np_scanner_indicator.setMeterValue(indicationValue)
        b_transfer.setOnClickListener(ScanButtonClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanned value must be passed under this key; a missing or non-Double value throws
        // here.
        indicationValue = arguments?.getSerializable("indication_scanner_value_key") as Double
    }
}
