package com.cyvabex.client.options

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.view.ViewGroup
import android.provider.DocumentsContract
import com.cyvabex.client.JobTest
import com.cyvabex.client.stubs.backend.accountInfo
import com.cyvabex.client.util.formatDouble
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CalculationTest : JobTest() {


    @Test
    fun calculationShowsGasAndDeliveryFiguresRefreshesAndExportsTheHistory() {
        val folder = Robolectric.buildContentProvider(PickedFolderProvider::class.java).create(ProviderInfo().apply {
            authority = "test.picked"; exported = true; grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS; writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
        }).get()
        openOptions()
        app.tap("calculation")
        reach("navigation_calculation_root")
        val info = backend.state.accountInfo(backend.state.accounts.getValue(ACCOUNT))
        assertEquals("Gas", text("tv_title"))
        assertEquals("${(-(info["saldo"] as String).toDouble()).formatDouble()} UAH", text("tv_current_balance"))
        assertEquals("${(info["price_main"] as String).toDouble().formatDouble()} UAH", text("tv_pay_for_month"))
        app.tap("Delivery")
        assertEquals("Delivery", text("tv_title"))
        assertTrue(text("tv_to_be_paid").endsWith(" UAH"))

        app.tap("Gas")
        backend.state.accounts.getValue(ACCOUNT).seed.price_main = "9.50"
        pullDown(app.find("srl_calculation") as ViewGroup)
        assertEquals("9.50 UAH", text("tv_pay_for_month"))

        app.tap("download_history")
        app.settle()
        val picker = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(DocumentsContract.buildTreeDocumentUri("test.picked", "root")))
        app.settle()
        val file = folder.dir.listFiles()!!.single()
        assertTrue(file.name, file.name.startsWith("gas-"))
        val sheet = HSSFWorkbook(file.inputStream()).getSheetAt(0)
        assertEquals("Period", sheet.getRow(0).getCell(0).stringCellValue)
        assertTrue(sheet.lastRowNum >= 12)
    }
}
