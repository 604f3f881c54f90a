package com.cyvabex.client.indications

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.MeterNumberPickerView
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationRootFragment
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationScannerPageRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 9: a reading sent as a photo, the scanner's hand-over, and the photo help. */
class MeterPhotoAndScanTest : JobTest() {

    private fun openMeter() {
        signedIn()
        app.tap("navigation_indications_root")
        reach("navigation_standard_indication_root")
    }


    @Test
    fun photoIsUploadedAndItsRecognitionStateShown() {
        openMeter()
        // The camera is asked for, with the reason first.
        app.tap("b_take_photo")
        app.tap("b_dialog_action")
        app.permit(true)
        reach("navigation_camera_root")
        app.tap("iv_take_photo")
        reach("navigation_preview_photo_root")
        app.tap("b_send_photo")
        reach("navigation_standard_indication_root")
        // The camera hid the toolbar and the tabs; the meter's screen has them again.
        assertTrue(app.activity.binding.toolbar.isVisible && app.activity.binding.bottomNavigation.isVisible)
        val photo = backend.photos().single()
        assertEquals("03812345", photo["meter_no"])
        assertTrue((photo["size"] as Int) > 0)
        // The stand-in recognizes nothing: the screen says so once the state is polled.
        assertTrue(app.describe(), app.waitFor { text("tv_gas_meter_status") == "The meter reading was not recognised" })
        // Recognition has ended: another photo can be taken.
        app.tap("b_take_photo")
        reach("navigation_camera_root")
    }

    @Test
    fun scannedValueIsConfirmedAndSent() {
        openMeter()
        // The recognizer needs real camera frames; the scanner page hands its value on like this.
        val screen = app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<StandardIndicationRootFragment>().single()
        val scanner = screen.childFragmentManager.fragments.filterIsInstance<IndicationScannerPageRootFragment>().single()
        app.activity.navController.navigate(R.id.navigation_indication_scanned_data_root, bundleOf(
            "indication_scanner_value_key" to 5512.34,
            "gas_meter_data" to screen.meterData,
            "callback" to IndicationScannerPageRootFragment.ScannedDataCallback(scanner)
        ))
        reach("navigation_indication_scanned_data_root")
        assertEquals(5512.34, (app.find("np_scanner_indicator") as MeterNumberPickerView).getMeterValue(), 0.001)
        app.tap("b_transfer")
        reach("navigation_standard_indication_root")
        assertEquals(5512.34, backend.readings(ACCOUNT, "03812345").last()["value"] as Double, 0.001)
        assertEquals(app.describe(), "Thank you!", text("tv_indication_success_title"))
    }

    @Test
    fun photoHelpOpensAndCloses() {
        openMeter()
        app.tap("cl_how_to_take_photo")
        reach("navigation_helper_root")
        assertTrue(app.describe(), text("tv_helper_title").isNotEmpty())
        app.tap("b_helper_got_it")
        reach("navigation_standard_indication_root")
        assertTrue(app.activity.binding.bottomNavigation.isVisible)
        assertEquals(app.activity.getString(R.string.app_name), app.activity.binding.toolbar.title)
    }
}
