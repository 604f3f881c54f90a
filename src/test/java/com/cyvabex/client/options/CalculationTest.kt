/*
 * Checks the calculation screen reached from options: gas figures derived from the backend's
 * account info, the delivery tab, a refresh after the backend price changes, and the history
 * exported as an Excel workbook into a folder chosen through the document tree picker.
 */
package com.cyvabex.client.options

import android.content.Intent
import com.cyvabex.client.JobTest
import com.cyvabex.client.stubs.backend.accountInfo
import com.cyvabex.client.util.formatDouble
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.robolectric.Shadows.shadowOf

class CalculationTest : JobTest() {


    @Test
    fun calculationShowsGasAndDeliveryFiguresRefreshesAndExportsTheHistory() {
        openOptions()
        app.tap("calculation")
        reach("navigation_calculation_root")
        val info = backend.state.accountInfo(backend.state.accounts.getValue(ACCOUNT))
        assertEquals("Gas", text("tv_title"))
        // The balance shows saldo with its sign flipped: a saldo of "-170.13" would read "170.13
        // UAH".
        assertEquals("${(-(info["saldo"] as String).toDouble()).formatDouble()} UAH", text("tv_current_balance"))
        assertEquals("${(info["price_main"] as String).toDouble().formatDouble()} UAH", text("tv_pay_for_month"))
        app.tap("Delivery")
        assertEquals("Delivery", text("tv_title"))
        assertTrue(text("tv_to_be_paid").endsWith(" UAH"))

        app.tap("Gas")
        // Changing the seed's price and pulling must show the new "9.50 UAH".
        backend.state.accounts.getValue(ACCOUNT).seed.price_main = "9.50"
        app.pull("srl_calculation")
        assertEquals("9.50 UAH", text("tv_pay_for_month"))

        app.tap("download_history")
        app.settle()
        // The export first asks for a folder; choose answers that request with a folder in the
        // cache, which must then hold one gas- file.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(app.activity).peekNextStartedActivityForResult().intent.action)
        val folder = File(app.activity.cacheDir, "picked").apply { mkdirs() }
        app.choose(folder.path)
        app.settle()
        val file = folder.listFiles()!!.single()
        assertTrue(file.name, file.name.startsWith("gas-"))
        val sheet = HSSFWorkbook(file.inputStream()).getSheetAt(0)
        assertEquals("Period", sheet.getRow(0).getCell(0).stringCellValue)
        // Row 0 is the header, and at least 12 more rows must follow.
        assertTrue(sheet.lastRowNum >= 12)
    }
}
