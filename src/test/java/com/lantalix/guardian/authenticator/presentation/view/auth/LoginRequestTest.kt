package com.lantalix.guardian.authenticator.presentation.view.auth

import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.biometric.FakeBiometrics
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider
import com.evnorio.bsa.wooriib.poc.R
import com.google.firebase.messaging.RemoteMessage
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.MainActivity
import com.lantalix.guardian.authenticator.presentation.fcm.AuthFirebaseMessagingService
import com.lantalix.guardian.authenticator.presentation.view.auth.result.RequestAuthResultFragment
import com.lantalix.guardian.authenticator.presentation.view.main.RegisteredMainFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.ServerStandIn

// jobs J11, J13, J15, J30: a site's login request pushed to the main screen, approved or rejected; the result screen;
// the temporary app login that a protected menu runs without a token
@RunWith(RobolectricTestRunner::class)
class LoginRequestTest {
    private val server = ServerStandIn().apply { nodeDelayMs = 50 }
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    private fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    /** AppHost.idleUntil, given up to 30 s: the machine's cores are shared with other builds. */
    private fun waitFor(done: () -> Boolean) = (1..3).any { AppHost.idleUntil(done) }

    private fun deviceId() = DeviceUuidFactory().getDeviceUuid(GuardianApplication.instance)

    /** A registered device opened on the main screen, its entry prompt passed. */
    private fun openMain() {
        server.start()
        AppHost.registerDevice(server)
        AppHost.launch(server.baseUrl).let { activity = it.first; nav = it.second }
        BiometricPromptProvider.getInstance().generateKey() // the sign-up's fingerprint key (launch empties the key store)
        assertTrue(waitFor { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        assertTrue(waitFor { nav.currentDestination?.id == R.id.registeredMainFragment && !FakeBiometrics.isShowing(activity) })
    }

    /** The site asks; its push reaches the app as Firebase delivers it; the main screen's dialog shows it. */
    private fun pushRequest(): String {
        val channel = server.requestLogin("SITE-PLAIN", "alice")
        server.takePushes(server.device(deviceId())!!.fcmToken!!).forEach { // the token the splash registered
            Robolectric.buildService(AuthFirebaseMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(it).build())
        }
        val dialog = (current() as RegisteredMainFragment).mAlertDialog
        assertTrue(waitFor { dialog.isShowing })
        return channel
    }

    private fun tapInDialog(id: Int) = (current() as RegisteredMainFragment).mAlertDialog.findViewById<View>(id)!!.performClick()

    private fun resultText(): String {
        assertTrue(waitFor { nav.currentDestination?.id == R.id.requestAuthResultFragment })
        return (current() as RequestAuthResultFragment).binding.titleText.text.toString()
    }

    @Test
    fun pushedRequestApprovedWithFingerprint() {
        openMain()
        val channel = pushRequest()
        val dialog = (current() as RegisteredMainFragment).mAlertDialog
        assertTrue(dialog.findViewById<android.widget.TextView>(R.id.text_auth_notification)!!.text.contains("Plain Site"))
        tapInDialog(R.id.btn_auth)
        assertTrue(waitFor { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        assertTrue(waitFor { server.authRequest(channel)!!.state == "COMPLETED" })
        assertTrue(waitFor { nav.currentDestination?.id == R.id.registeredMainFragment })
        assertEquals("CMMASC001", server.user("alice")!!.history.single()["status"])
    }

    private fun approveToPrompt(): String {
        val channel = pushRequest()
        tapInDialog(R.id.btn_auth)
        assertTrue(waitFor { FakeBiometrics.isShowing(activity) })
        return channel
    }

    @Test
    fun rejectCancelsTheRequest() {
        openMain()
        val channel = pushRequest()
        tapInDialog(R.id.btn_cancel)
        assertTrue(waitFor { server.authRequest(channel)!!.state == "CANCELED" })
    }

    @Test
    fun failedPromptCancelsAndShowsTheError() {
        openMain()
        val channel = approveToPrompt()
        FakeBiometrics.error(activity, BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
        assertTrue(resultText().startsWith("ErrorCode: "))
        assertTrue(waitFor { server.authRequest(channel)!!.state == "CANCELED" })
    }

    @Test
    fun unansweredPromptTimesOut() {
        server.authTimeoutMs = 1500
        openMain()
        approveToPrompt()
        assertEquals("ErrorCode: 5000", resultText())
    }

    @Test
    fun protectedMenuWithoutTokenLogsInThenOpens() {
        openMain()
        activity.findViewById<View>(R.id.image_second).performClick() // my info
        assertTrue(waitFor { nav.currentDestination?.id == R.id.myInfoFragment })
        assertTrue(SdkUtil.getAccessToken().isNotEmpty())
        assertEquals("CMMAPF002", server.lastAuthRequest(deviceId())!!.platform)
    }
}
