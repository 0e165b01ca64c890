/*
 * Each test starts a MockWebServer, points a fresh BsaSdk init at it, queues canned JSON replies
 * and calls getAgreements, which turns the callback into a returned value. Replies are served in
 * queue order, so each enqueue must come before the call it answers.
 */
package com.evnorio.bsa.sdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AgreementListResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// job: the terms screen's agreement list through BsaSdk -> SdkService -> UserServiceImpl ->
// NetworkProvider's SdkApi, against a loopback server; rtCode 0 reaches onSuccess, any other
// rtCode reaches onFailed with that code (UserServiceImpl.handleResponse)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkServiceTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The base URL ends in /api, so every path the SDK builds starts with /api, as the path
        // assertion below shows.
        BsaSdk.getInstance().init(ApplicationProvider.getApplicationContext(), "test-client-key", server.url("/api").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun getAgreements(): Any {
        // Both callbacks complete the same future with different types. The caller's cast then
        // fails the test if the other branch ran.
        val result = CompletableFuture<Any>()
        BsaSdk.getInstance().sdkService.getAgreements("APP01", "CMMLNG001", object : SdkResponseCallback<AgreementListResponse> {
            override fun onSuccess(response: AgreementListResponse) { result.complete(response) }
            override fun onFailed(error: ErrorResult) { result.complete(error) }
        })
        // the reply may be delivered on the main looper or on OkHttp's thread
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Zero timeout: if the loop ran out without a result, get throws TimeoutException instead
        // of waiting.
        return result.get(0, TimeUnit.SECONDS)
    }

    @Test
    fun getAgreementsSuccessAndFailure() {
        server.enqueue(MockResponse().setBody(
            """{"rtCode":0,"rtMsg":"ok","data":[{"seq":7,"title":"Terms","type":"CMMAGR001","lang":"CMMLNG001"}]}"""))
        val ok = getAgreements() as AgreementListResponse
        // takeRequest waits for and removes the oldest recorded request, here the first call's.
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        // The app id goes in as a path segment and the language as a query parameter.
        assertEquals("/api/getAgreements/APP01?lang=CMMLNG001", request.path)
        assertEquals(0, ok.rtCode)
        assertEquals(7, ok.data!![0].seq)
        assertEquals("Terms", ok.data!![0].title)

        server.enqueue(MockResponse().setBody("""{"rtCode":2001,"rtMsg":"error"}"""))
        val failed = getAgreements() as ErrorResult
        // errorCode carries the server's rtCode unchanged.
        assertEquals(2001, failed.errorCode)
    }
}
