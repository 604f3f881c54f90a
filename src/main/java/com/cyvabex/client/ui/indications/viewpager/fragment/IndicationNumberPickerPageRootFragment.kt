/*
 * Provides one pager page where a gas meter reading is entered on a number picker and sent.
 * onCreate reads the GasMeterData argument, and onCreateView inflates and caches the root view.
 * initViews presets the comma switch and the picker from that data and wires the transfer button.
 * initLiveData turns send failures into an error on the picker and reports both failure and
 * success through standardIndicationCallback. That callback is lateinit and must be assigned
 * before either observer fires, and initViews and initLiveData both need the binding from
 * onCreateView.
 */
package com.cyvabex.client.ui.indications.viewpager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.BillingLastMeterage
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.fragment.ClickDispatcher
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.MeterNumberPickerView
import com.cyvabex.client.ui.indications.IndicationStatusCode
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationListener
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationViewModel
import com.cyvabex.client.databinding.FragmentIndicationNumberPickerPageBinding
import result.ApiResult
import androidx.viewbinding.ViewBindings

class IndicationNumberPickerPageRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_indication_number_picker_page_root) {

    /**
     * viewModels() with no owner argument scopes the view model to this fragment, so each page
     * instance has its own.
     */
    private val viewModelLazy by viewModels<StandardIndicationViewModel>()

    override val viewModel: StandardIndicationViewModel
        get() = viewModelLazy

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    lateinit var binding: FragmentIndicationNumberPickerPageBinding

    lateinit var standardIndicationCallback: StandardIndicationListener

    /**
     * Holds the first inflated root; later onCreateView calls return it, keeping the same view and
     * binding for this fragment instance.
     */
    var rootLayout: ConstraintLayout? = null

    /**
     * Stays null when there are no arguments or no "data" entry; later reads use safe calls,
     * except the !! uses guarded by the check in initViews.
     */
    var gasMeterData: GasMeterData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gasMeterData = it.getParcelable("data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootLayout == null) {
            val view = inflater
                .inflate(R.layout.fragment_indication_number_picker_page_root, container, false)
            var missingId = R.id.b_transfer
            val transferButton = ViewBindings.findChildViewById<View>(view, R.id.b_transfer) as Button?
            if (transferButton != null) {
                missingId = R.id.np_meter
                val meterPicker = ViewBindings.findChildViewById<View>(view, R.id.np_meter) as MeterNumberPickerView?
                if (meterPicker != null) {
                    missingId = R.id.sb_enable_meter_comma
                    val commaSwitch = ViewBindings.findChildViewById<View>(view, R.id.sb_enable_meter_comma) as SwitchMaterial?
                    if (commaSwitch != null) {
                        // textView5 is only checked for presence; it is not passed into the
                        // binding.
                        missingId = R.id.textView5
                        if ((ViewBindings.findChildViewById<View>(view, R.id.textView5) as TextView?) != null) {
                            binding = FragmentIndicationNumberPickerPageBinding(
                                view as ConstraintLayout,
                                transferButton,
                                meterPicker,
                                commaSwitch
                            )
                            rootLayout = binding.root
                            return rootLayout
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return rootLayout
    }

    override fun initViews() {
        // The listener is attached before the preset below, so the preset reaches DotModeListener
        // when it changes the switch state.
        binding.sbEnableMeterComma.setOnCheckedChangeListener(DotModeListener(this))

        // The switch is checked when the digits after the dot parse to a positive number: 12.5
        // gives "5", which is checked, and 12.0 gives "0", which is not. A null value becomes
        // "null", fails to parse and falls into the catch as false.
        binding.sbEnableMeterComma.isChecked = try {
            val digitPart = gasMeterData?.meterData?.value.toString().substringAfter('.')
            digitPart.toDouble() > 0
        } catch (e: Exception) {
            false
        }

        // History is filtered only when it exists and is non-empty; otherwise the picker keeps its
        // initial value.
        if (gasMeterData?.historyData?.data?.isNotEmpty() == true) {
            // Keeps only the entries whose meter_no equals that of the meter currently shown.
            val historyBySelectedMeter = mutableListOf<BillingLastMeterage>()
            gasMeterData!!.historyData?.data?.forEach { billingLastMeterage ->
                if (billingLastMeterage.meter_no == gasMeterData!!.meterData.meter_no) {
                    historyBySelectedMeter.add(billingLastMeterage)
                }
            }
            if (historyBySelectedMeter.isNotEmpty()) {
                // Uses the first matching entry in list order; with no match the picker is left
                // unchanged.
                val lastMeterageValue = historyBySelectedMeter.first().value
                binding.npMeter.setMeterValue(lastMeterageValue)
            }
        }

        binding.bTransfer.setOnClickListener(ClickDispatcher(this, 6))
    }

    override fun initLiveData() {

        observeLiveData(viewModel.sendMeteragesErrorLive) { it: ApiResult.Failure? ->
            it?.let {
                // Any status code not listed below gives an empty message, which is still
                // formatted together with the response and status codes.
                val errorMessage = when (IndicationStatusCode.findByValue(it.statusCode)) {
                    IndicationStatusCode.VALUE_NOT_DIGITAL -> getString(R.string.incorrect_data_format)
                    IndicationStatusCode.VALUE_LESS_ACTUAL -> getString(R.string.read_cannot_be_less)
                    IndicationStatusCode.READ_NOT_CORRESPOND_PROFILE -> getString(R.string.read_rejected_go_to_dso)
                    // Embeds the value currently on the picker, not necessarily the value the
                    // server received.
                    IndicationStatusCode.DATA_STILL_PROCESS -> getString(
                        R.string.indication_in_queue_for_processing,
                        binding.npMeter.getMeterValue().toString()
                    )
                    IndicationStatusCode.TRANSMISSION_PERIOD_CLOSED, IndicationStatusCode.ALREADY_TRANSMITTED_TODAY -> {
                        getString(R.string.billing_period_closed)
                    }
                    IndicationStatusCode.NOT_FOUND_IN_API_ENTITIES,
                    IndicationStatusCode.NOT_OWNED_ACCOUNT_NUMBER,
                    IndicationStatusCode.SEND_METRAGES_BLOCKED -> {
                        getString(R.string.unable_to_transfer_data)
                    }
                    IndicationStatusCode.APPLICATION_CANNOT_WRITE_FILE_TO_STORAGE,
                    IndicationStatusCode.APPLICATION_CANNOT_CREATE_TEMPORARY_FILE,
                    IndicationStatusCode.PHOTO_TYPE_IS_NOT_ALLOWED,
                    IndicationStatusCode.FILE_SIZE_TOO_BIG,
                    IndicationStatusCode.FILE_TYPE_NOT_ALLOWED,
                    IndicationStatusCode.FILE_TYPE_NOT_ALLOWED2,
                    IndicationStatusCode.APPLICATION_CANNOT_WRITE_TO_LOCAL_STORAGE,
                    IndicationStatusCode.APPLICATION_CANNOT_RESIZE_IMAGE -> {
                        getString(R.string.unable_to_transfer_meter_photo)
                    }
                    else -> {
                        ""
                    }
                }
                // The error goes on the picker itself, and the callback below then runs for every
                // non-null failure, whatever the code.
                binding.npMeter.setError(getString(
                    R.string.indication_error,
                    it.responseCode,
                    it.statusCode,
                    errorMessage
                ))
                standardIndicationCallback.onCompleted()
            }
        }
        observeLiveData(viewModel.meterSentEvent) {
            // On a successful send, reports the picker's current value to the callback.
            standardIndicationCallback.onValueChanged(binding.npMeter.getMeterValue())
        }
    }
}
