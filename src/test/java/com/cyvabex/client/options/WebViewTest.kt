/*
 * Sets the link of the start-screen banner before launch, taps the first banner on the phone
 * screen, and checks that the web view loads that link and shows it as the toolbar title. Going
 * back must restore the app name as the title.
 */
package com.cyvabex.client.options

import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import com.cyvabex.client.JobTest
import com.cyvabex.client.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewTest : JobTest() {

    @Test
    fun aBannersLinkOpensInTheWebView() {
        val link = "https://company.example/news"
        // The link is set before launch so the banners the app loads already carry it.
        backend.state.seed.banners.first { it.position == "start_screen" }.link = link
        launch()
        reach("navigation_phone_root")
        // Banners arrive after the screen does, so the test waits for a child before clicking
        // child 0.
        app.waitFor { (app.find("rv_phone_banners") as RecyclerView).childCount > 0 }
        (app.find("rv_phone_banners") as RecyclerView).getChildAt(0).performClick()
        reach("navigation_webview_root")
        assertEquals(link, shadowOf(app.find("web_view") as WebView).lastLoadedUrl)
        assertEquals(link, app.activity.binding.toolbar.title)
        app.back()
        reach("navigation_phone_root")
        assertEquals(app.activity.getString(R.string.app_name), app.activity.binding.toolbar.title)
    }
}
