package standin.server

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.MeResponse
import com.evnorio.bsa.sdk.response.RegisterUserResponse
import com.evnorio.bsa.sdk.response.VerifyOtpResponse
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// job: sign-up through the SDK against the server stand-in: duplicate check, send OTP, verify with the code read
// from the outbox, user-key check, registerUser; then a wrong OTP and a duplicate email are refused
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the SDK alone, not the app
class SdkSignUpTest {
    private val server = ServerStandIn()
    /**
     * newProcess after init rebinds the SDK's singleton services to this test's preferences, so
     * state left by another test in the same class loader is not seen.
     */
    private val sdk = BsaSdk.getInstance().apply {
        init(ApplicationProvider.getApplicationContext(), "YOUR_CLIENT_KEY", server.start())
        host.AppHost.newProcess(ApplicationProvider.getApplicationContext())
    }.sdkService

    @After
    fun tearDown() = server.close()

    /** Runs one SDK call and returns what reached its callback (the response, or the ErrorResult). */
    private fun <T> await(call: (SdkResponseCallback<T>) -> Unit): Any? {
        val result = CompletableFuture<Any?>()
        call(object : SdkResponseCallback<T> {
            override fun onSuccess(response: T) { result.complete(response) }
            override fun onFailed(error: ErrorResult) { result.complete(error) }
        })
        // Waits at most 10 s, idling the main looper every 10 ms; on timeout getNow returns null.
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.getNow(null)
    }

    /**
     * Any reply that is not an ErrorResult counts as 0; null, as from a timeout, also gives 0.
     */
    private fun code(reply: Any?) = if (reply is ErrorResult) reply.errorCode else 0

    /**
     * verifyType CMMDUP001 is passed as it stands; the test expects 0 while the email is free and
     * 2019 once it is registered.
     */
    private fun emailCheck(email: String) = await { sdk.isDuplicatedEmailOrPhoneNumber(hashMapOf<String, Any>("verifyType" to "CMMDUP001", "verifyData" to email), it) }
    private fun sendOtp(email: String) = await { sdk.sendOtpByEmail(hashMapOf<String, Any>("clientKey" to "YOUR_CLIENT_KEY", "email" to email), it) }
    /**
     * The cast throws if the call ends in an ErrorResult, so a refused code has to come back as a
     * VerifyOtpResponse whose result is false.
     */
    private fun verify(email: String, code: String) =
        await<VerifyOtpResponse> { sdk.verifyOtpByEmail(hashMapOf<String, Any>("clientKey" to "YOUR_CLIENT_KEY", "email" to email, "authNum" to code), it) } as VerifyOtpResponse

    @Test
    fun registerThenWrongOtpAndDuplicateEmailRefused() {
        val email = "new.user@example.com"
        assertEquals(0, code(emailCheck(email)))
        assertEquals(0, code(sendOtp(email)))
        // The code is taken from the server's outbox for this email, and !! fails if no OTP was
        // sent to it.
        val verified = verify(email, server.lastCode(email)!!)
        assertTrue(verified.data.result!!)
        // This gives 0 because newuser is not yet registered; the same call gives 2009 after
        // registerUser.
        assertEquals(0, code(await { sdk.isDuplicateUserKey("newuser", it) }))
        // Carries the successful verify's disposeToken into the registration; authType 3 is also
        // AppHost.registerDevice's default.
        val registered = await<RegisterUserResponse> {
            sdk.registerUser(hashMapOf<String, Any>("userKey" to "newuser", "name" to "New User", "phoneNum" to "821012345678",
                "email" to email, "authType" to 3, "agreeGccs" to true, "agreePerson" to true, "agreeDevice" to true,
                "disposeToken" to verified.data.disposeToken!!, "token" to "fcm-token-1"), it)
        }
        assertEquals(0, code(registered))
        // Checks the server side: the user record, then this device's FCM token and a secret key
        // stored for it.
        assertEquals("New User", server.user("newuser")!!.name)
        // deviceCheck's reply must name newuser as this device's user.
        val me = await<MeResponse> { sdk.deviceCheck(it) } as MeResponse
        assertEquals("newuser", me.data.userKey)
        val deviceId = DeviceUuidFactory().getDeviceUuid(ApplicationProvider.getApplicationContext())
        assertEquals("fcm-token-1", server.device(deviceId)!!.fcmToken)
        assertNotNull(server.device(deviceId)!!.secretKey)

        // a wrong code is refused (result false), and the email is now taken (2019), for the check and for registerUser
        assertEquals(0, code(sendOtp("other@example.com")))
        // A code other than the one sent gives a VerifyOtpResponse with result false rather than
        // an ErrorResult.
        assertFalse(verify("other@example.com", "000000x").data.result!!)
        assertEquals(2019, code(emailCheck(email)))
        assertEquals(2009, code(await { sdk.isDuplicateUserKey("newuser", it) }))
        // Reuses the taken email with a new user key and a disposeToken that no verify issued; the
        // test expects the email's 2019 rather than any other code.
        val second = await<RegisterUserResponse> {
            sdk.registerUser(hashMapOf<String, Any>("userKey" to "other", "name" to "Other", "phoneNum" to "821099998888",
                "email" to email, "authType" to 3, "disposeToken" to "none", "token" to "fcm-token-2"), it)
        }
        assertEquals(2019, code(second))
    }

}
