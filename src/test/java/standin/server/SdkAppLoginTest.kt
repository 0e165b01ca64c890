package standin.server

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkAuthResponseCallback
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.response.AuthResultResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SiteLinkInfoResponse
import java.util.Collections
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// job: the app's own login through the SDK against the stand-in: authRequest, the STOMP socket, startAuth, node
// verification, authComplete (secondary, so no prompt), authResult's tokens; then a token call, and again after the
// access token expired (2100 -> reIssuanceToken -> retry)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the SDK alone, not the app
class SdkAppLoginTest {
    private val server = ServerStandIn().apply { nodeDelayMs = 100 }
    /**
     * BsaSdk.getInstance is a singleton that outlives each test's application, so newProcess must
     * follow init to point its preferences at this application's.
     */
    private val sdk = BsaSdk.getInstance().apply {
        host.FakeAndroidKeyStore.install() // the SDK keeps its tokens encrypted with an AndroidKeyStore key
        init(ApplicationProvider.getApplicationContext(), "YOUR_CLIENT_KEY", server.start())
        host.AppHost.newProcess(ApplicationProvider.getApplicationContext())
    }.sdkService

    @After
    fun tearDown() = server.close()

    /**
     * Polls every 10 ms for up to 10 s and idles the main looper each round so anything the SDK
     * posts there runs. On timeout getNow returns null, so a hung call shows up as a null reply in
     * the asserts rather than as an exception.
     */
    private fun waitFor(result: CompletableFuture<Any?>): Any? {
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.getNow(null)
    }

    /**
     * Success and failure both complete the future, so the caller tells them apart by the reply's
     * type.
     */
    private fun linkedSites(): Any? {
        val result = CompletableFuture<Any?>()
        sdk.getMyLinkSite(object : SdkResponseCallback<SiteLinkInfoResponse> {
            override fun onSuccess(response: SiteLinkInfoResponse) { result.complete(response) }
            override fun onFailed(error: ErrorResult) { result.complete(error) }
        })
        return waitFor(result)
    }

    @Test
    fun appLoginThenTokenCalls() {
        // The user is seeded with the device id the SDK computes for this context, so the seeded
        // device matches the one the SDK reports.
        val deviceId = DeviceUuidFactory().getDeviceUuid(ApplicationProvider.getApplicationContext())
        server.seedUser("alice", "Alice", "alice@example.com", "821011112222", deviceId, "fcm-alice")
        // Synchronized so that additions from the SDK's callback and the test's later read do not
        // race.
        val steps = Collections.synchronizedList(ArrayList<String>())
        val result = CompletableFuture<Any?>()
        sdk.appAuthenticator("alice", true, null, object : SdkAuthResponseCallback<AuthResultResponse> {
            override fun onSuccess(response: AuthResultResponse) { result.complete(response) }
            override fun onFailed(error: ErrorResult) { result.complete(error) }
            override fun onProcess(isComplete: Boolean, message: String) { steps += message }
        })
        val reply = waitFor(result)
        // The message prints the reply, its error code if any, and the steps seen, so a failure
        // shows how far the login got.
        assertTrue("$reply ${(reply as? ErrorResult)?.errorCode} $steps", reply is AuthResultResponse)
        // containsAll checks only that these steps appeared, not their order or that no others
        // came.
        assertTrue(steps.toString(), steps.containsAll(listOf("RequestAuth", "StartAuth", "StartVerificationOfNodes", "CompleteVerificationOfNodes", "AuthCompleted")))
        // single() also asserts that the server recorded exactly one history entry for alice.
        assertEquals("CMMASC001", server.user("alice")!!.history.single()["status"])

        val first = linkedSites()
        assertTrue("$first ${(first as? ErrorResult)?.errorCode}", first is SiteLinkInfoResponse)
        server.expireAccessTokens()
        // Only the final result is checked; any reissue and retry happen inside the SDK, unseen by
        // this callback.
        assertTrue(linkedSites() is SiteLinkInfoResponse)
    }
}
