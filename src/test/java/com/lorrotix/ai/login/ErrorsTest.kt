/*
 * Tests how the network layer treats an ended session, server messages and failed calls. call()
 * builds a client from NetworkApi's builder and appends an interceptor that answers with a canned
 * Response in place of the network, then parses whatever body comes out as ApiResponse. Codes 300
 * and 301, whether sent as the HTTP status or in the body, must clear the token, finish the
 * current screen and start SplashActivity. Any other message becomes a toast. Thrown exceptions
 * and HTTP errors must come back as failed responses, not as crashes.
 */
package com.lorrotix.ai.login

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.follow
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.network.NetworkApi
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.ui.login.LoginActivity
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.ui.splash.SplashActivity
import com.lorrotix.ai.waitUntil
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J18: an expired session returns to the start; server messages become toasts; failures become failed responses. */
@RunWith(RobolectricTestRunner::class)
class ErrorsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** One call through the app's own interceptors, answered by [answer] in place of the network. */
    private fun call(answer: (Request) -> Response): ApiResponse<*> {
        // The answering lambda never calls proceed, so it ends the interceptor chain and no
        // request leaves the process.
        val client = NetworkApi().setHttpClientBuilder(OkHttpClient.Builder()).addInterceptor { answer(it.request()) }.build()
        val body = client.newCall(Request.Builder().url("http://ai.aiapp.example/v1/x").build()).execute().body!!.string()
        // The parsed body is the one the app's interceptors leave behind; for a thrown IOException
        // or an HTTP 500 it carries the code checked later.
        return Gson().fromJson(body, ApiResponse::class.java)
    }

    private fun screen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Returns a function so that each case can be passed straight to call(); the message "m" only
     * fills a field that OkHttp requires.
     */
    private fun answer(http: Int, body: String) = { r: Request ->
        Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(http).message("m")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun expiredTokenClosesTheScreensAndReturnsToTheStart() {
        resetAppConfig()
        AppConfig.token = "expired"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The interceptor clears the token, finishes the screens and then starts the start screen, on its own thread.
        waitUntil { AppConfig.token.isEmpty() && main.isFinishing && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Please log in again", lastToast())
        // The started screen must be SplashActivity, and LoginActivity comes after it.
        follow(follow(main, SplashActivity::class.java), LoginActivity::class.java)
    }

    @Test
    fun codes300And301EndTheSessionOtherMessagesAreToasts() {
        resetAppConfig()
        // The first two cases send 301 and 300 inside an HTTP 200 body; the last two send them as
        // the HTTP status with an empty body.
        val cases = listOf(200 to """{"code":301,"msg":"a"}""", 200 to """{"code":300,"msg":"b"}""", 301 to "", 300 to "")
        for ((http, body) in cases) {
            // The token and the screen are set up again on every pass, because each case clears
            // the token and finishes its screen.
            AppConfig.token = "t"
            val shown = screen()
            assertFalse(call(answer(http, body)).isSucces)
            // The message names the case, so a failure shows which status or body did not end the
            // session.
            assertEquals("$http $body", "", AppConfig.token)
            assertTrue(shown.isFinishing)
            // nextStartedActivity consumes the intent, so each pass sees only the screen that its
            // own case started.
            assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
        AppConfig.token = "t"
        val shown = screen()
        // A code 0 with a message shows the message as a toast, keeps the token and starts
        // nothing.
        assertEquals(0, call(answer(200, """{"code":0,"msg":"Bad input"}""")).code)
        assertEquals("Bad input", lastToast())
        assertEquals("t", AppConfig.token)
        assertFalse(shown.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun noNetworkAndFailedCallsGiveFailedResponses() {
        resetAppConfig()
        val login = screen()
        // A thrown IOException comes back as code 0 instead of escaping the call.
        assertEquals(0, call { throw IOException("connection refused") }.code)
        val http = call(answer(500, "oops"))
        assertEquals(500, http.code)
        assertFalse(http.isSucces)

        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        login.mDatabind.etPhone.setText("13900000005")
        login.mDatabind.tvSend.performClick()
        waitUntil { login.mViewModel.smsResult.value != null }
        assertEquals(0, login.mViewModel.smsResult.value!!.code)
        assertTrue(login.mDatabind.tvSend.isEnabled)
    }
}
