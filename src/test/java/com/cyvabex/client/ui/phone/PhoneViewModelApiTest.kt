/*
 * Each test queues one response on a MockWebServer bound to port 8104, calls checkIsUserExist on a
 * new PhoneViewModel and polls userExistResult until it is set. It then checks the recorded
 * request and the ApiResult that was posted.
 */
package com.cyvabex.client.ui.phone

import android.os.Looper
import com.cyvabex.client.stubs.backend.Backend
import com.cyvabex.client.util.AccountStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiResult
import java.util.concurrent.TimeUnit

/**
 * The login check of the phone screen against a local server on the api_base_url port: the
 * request the view model sends, and what it posts for a found login and for the backend's error
 * body (BaseViewModel.apiCall).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneViewModelApiTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        // Before each test the stub backend is stopped and the current account cleared; the
        // request below is expected to carry an empty X-Session-Id.
        Backend.stopIfRunning()
        AccountStore.setCurrentAccount(null)
        server.start(8104)
    }

    @After
    fun stopServer() = server.shutdown()

    private fun checkLogin(login: String): ApiResult<*>? {
        val viewModel = PhoneViewModel()
        viewModel.checkIsUserExist(login)
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms for up to 10 s so posted work can run; on timeout null
        // is returned and the test's assertion fails.
        while (viewModel.userExistResult.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.userExistResult.value
    }

    @Test
    fun loginIsSentStrippedAndFoundLoginPostsSuccess() {
        server.enqueue(MockResponse().setBody("{}"))

        val result = checkLogin("+38 (050) 123-45-67")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET", request.method)
        // Worked case: +38 (050) 123-45-67 is sent as 38050123-45-67, with the plus, spaces and
        // parentheses dropped and the hyphens kept.
        assertEquals("/users/38050123-45-67/exists", request.path)
        assertEquals("", request.getHeader("X-Session-Id"))
        assertTrue(result is ApiResult.Success)
    }

    @Test
    fun errorBodyBecomesFailureWithItsCodes() {
        server.enqueue(
            MockResponse().setResponseCode(404)
                .setBody("""{"status_code":300004,"status_message":"Specified user is not found."}""")
        )

        val result = checkLogin("new@example.com")

        // The message, the HTTP status 404 and the body's status_code 300004 all reach the
        // Failure.
        assertEquals(ApiResult.Failure("Specified user is not found.", 404, 300004, 0), result)
    }
}
