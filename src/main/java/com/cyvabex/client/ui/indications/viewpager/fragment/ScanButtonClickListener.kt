package com.cyvabex.client.ui.indications.viewpager.fragment

import android.view.View

/**
 * The scanned-data screen's transfer button: sends the value shown in the picker (the scanned one,
 * or as the user corrected it) as the meter's reading.
 */
class ScanButtonClickListener(private val fragment: IndicationScannedDataRootFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.sendMeterages(
            fragment.gasMeterData.meterData.meter_no,
            fragment.np_scanner_indicator.getMeterValue()
        )
    }
}
