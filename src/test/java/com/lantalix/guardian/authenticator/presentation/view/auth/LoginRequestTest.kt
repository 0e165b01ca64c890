/*
 * End-to-end Robolectric tests of how a registered device answers login requests: a site request
 * pushed to the main screen's dialog and approved or rejected, failed and timed-out prompts ending
 * on the result screen, the login a protected menu runs when no token is held, QR login through
 * the code scanner and its permission dialogs, and the one-time code screen with its countdown,
 * resend and token expiry. openMain must run first, since it sets the lateinit activity and nav
 * that every other helper reads. Outcomes are checked on the ServerStandIn's records, including
 * request states, history, login codes and the call log.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth

import org.robolectric.Shadows.shadowOf
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.BarcodeFormat
import com.budiyev.android.codescanner.CodeScanner
import android.widget.TextView
import android.text.style.ClickableSpan
import android.text.Spanned
import android.graphics.Color
import android.graphics.Bitmap
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanFragmentDirections
import androidx.biometric.BiometricPrompt
import androidx.biometric.FakeBiometrics
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider
import com.evnorio.bsa.wooriib.poc.R
import com.google.firebase.messaging.RemoteMessage
import com.karumi.dexter.DexterActivity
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

// jobs: a site's login request pushed to the main screen, approved or rejected; the result screen;
// the temporary app login that a protected menu runs without a token
@RunWith(RobolectricTestRunner::class)
class LoginRequestTest {
    private val server = ServerStandIn().apply { nodeDelayMs = 50 }
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    private fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    /** AppHost.idleUntil, given up to 30 s: the machine's cores are shared with other builds. */
    private fun waitFor(done: () -> Boolean) = (1..3).any { AppHost.idleUntil(done) }

    /**
     * The same device UUID the app sends, used to find this device's records on the server.
     */
    private fun deviceId() = DeviceUuidFactory().getDeviceUuid(GuardianApplication.instance)

    /** A registered device opened on the main screen, its entry prompt passed. */
    private fun openMain() {
        server.start()
        AppHost.registerDevice(server)
        AppHost.launch(server.baseUrl).let { activity = it.first; nav = it.second }
        BiometricPromptProvider.getInstance().generateKey() // the sign-up's fingerprint key (launch empties the key store)
        assertTrue(waitFor { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        // Also waits for the entry prompt to close, so that later isShowing checks cannot see it.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.registeredMainFragment && !FakeBiometrics.isShowing(activity) })
    }

    /** The site asks; its push, less the keys in [without], reaches the app as Firebase delivers it; the main screen's dialog shows it. */
    private fun pushRequest(vararg without: String): String {
        val channel = server.requestLogin("SITE-PLAIN", "alice")
        // Each push taken for the device's token is delivered to a newly created service. The keys
        // named in without are removed from its data map, and the result is passed to
        // onMessageReceived.
        server.takePushes(server.device(deviceId())!!.fcmToken!!).forEach { // the token the splash registered
            Robolectric.buildService(AuthFirebaseMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(it - without.toSet()).build())
        }
        // The dialog is read once and then polled, because the pushed request is shown by this
        // same dialog instance.
        val dialog = (current() as RegisteredMainFragment).mAlertDialog
        assertTrue(waitFor { dialog.isShowing })
        return channel
    }

    /**
     * The !! fails the test at once if the button is missing from the dialog.
     */
    private fun tapInDialog(id: Int) = (current() as RegisteredMainFragment).mAlertDialog.findViewById<View>(id)!!.performClick()

    private fun resultText(): String {
        assertTrue(waitFor { nav.currentDestination?.id == R.id.requestAuthResultFragment })
        // The result screen's title carries the outcome, such as "ErrorCode: ..." on failure.
        return (current() as RequestAuthResultFragment).binding.titleText.text.toString()
    }

    @Test
    fun pushedRequestApprovedWithFingerprint() {
        openMain()
        val channel = pushRequest()
        val dialog = (current() as RegisteredMainFragment).mAlertDialog
        assertTrue(dialog.findViewById<TextView>(R.id.text_auth_notification)!!.text.contains("Plain Site"))
        tapInDialog(R.id.btn_auth)
        assertTrue(waitFor { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        // Approval is confirmed on the server, where the request is COMPLETED and the user's
        // history holds exactly one entry.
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
        // Approving a push without client_key opens nothing, so the next push reuses the same
        // main-screen dialog.
        pushRequest("client_key") // no site key yet: approving has nothing to open, main stays
        tapInDialog(R.id.btn_auth)
        assertEquals(R.id.registeredMainFragment, nav.currentDestination?.id)
        val channel = pushRequest("client_key")
        tapInDialog(R.id.btn_cancel)
        assertTrue(waitFor { server.authRequest(channel)!!.state == "CANCELED" })
    }

    @Test
    fun failedPromptCancelsAndShowsTheError() {
        openMain()
        val channel = approveToPrompt()
        // The user cancelling the prompt leads to the result screen, and the request is cancelled
        // on the server.
        FakeBiometrics.error(activity, BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
        assertTrue(resultText().startsWith("ErrorCode: "))
        assertTrue(waitFor { server.authRequest(channel)!!.state == "CANCELED" })
    }

    @Test
    fun unansweredPromptTimesOut() {
        // The server gives up on the request after 1500 ms; the prompt is left unanswered, and the
        // result screen shows the timeout error.
        server.authTimeoutMs = 1500
        openMain()
        approveToPrompt()
        assertEquals("ErrorCode: 5000", resultText())
    }

    @Test
    fun protectedMenuWithoutTokenLogsInThenOpens() {
        openMain()
        // My info needs a token, so the app first runs a login; a non-empty access token and the
        // platform recorded on the last request show that login took place.
        activity.findViewById<View>(R.id.image_second).performClick() // my info
        assertTrue(waitFor { nav.currentDestination?.id == R.id.myInfoFragment })
        assertTrue(SdkUtil.getAccessToken().isNotEmpty())
        assertEquals("CMMAPF002", server.lastAuthRequest(deviceId())!!.platform)
    }

    // ---- QR login ----

    private fun openScanner() {
        // The secondary button opens the scanner; the wait also requires a live CodeScanner,
        // because the tests feed it directly.
        activity.findViewById<View>(R.id.button_secondary).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.qrScanFragment && CodeScanner.getCurrent() != null })
    }

    private fun qrImage(text: String): Bitmap {
        // ZXing encodes the text into a 200 by 200 BitMatrix; each set cell becomes a black pixel
        // and each unset cell a white one.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    @Test
    fun scannedQrLogsTheSiteIn() {
        shadowOf(GuardianApplication.instance).grantPermissions(Manifest.permission.CAMERA)
        openMain()
        openScanner()
        // The generated image is decoded by the current scanner, so the app receives the server's
        // QR text as if the camera had read it.
        assertTrue(CodeScanner.getCurrent()!!.decode(qrImage(server.createQr("SITE-PLAIN"))))
        assertTrue(waitFor { server.lastAuthRequest(deviceId())?.state == "COMPLETED" })
        // A non-empty qrId shows that the completed request came through the QR path.
        assertTrue(server.lastAuthRequest(deviceId())!!.qrId!!.isNotEmpty())
        assertTrue(waitFor { nav.currentDestination?.id == R.id.registeredMainFragment })
    }

    @Test
    fun permissionDialogsHandTheirAnswerBack() {
        val app = GuardianApplication.instance
        // Robolectric's package manager counts every permission in the app's manifest as granted; the app asks it after
        // Dexter: without the camera there, it answers as a device where the camera is refused
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .run { requestedPermissions = requestedPermissions!!.filter { it != Manifest.permission.CAMERA }.toTypedArray() }
        openMain()
        activity.findViewById<View>(R.id.button_secondary).performClick()
        // the camera not granted: Dexter asks the system from an activity of its own, and the user refuses once
        val refuse = {
            assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == DexterActivity::class.java.name })
            val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val asked = shadowOf(dexter).lastRequestedPermission
            dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertTrue(waitFor { nav.currentDestination?.id == R.id.requirePermissionDialogFragment })
        }
        // Opens the device-permission dialog directly with the CAMERA type.
        val devicePermission = { nav.navigate(QrScanFragmentDirections.actionQrScanToDevicePermission(PermissionTypes.CAMERA)) }
        // Each entry gives how the dialog is opened, which button to tap and which settings action
        // that tap must start.
        for ((open, button, settings) in listOf(
            Triple(refuse, R.id.confirm_button, Settings.ACTION_APPLICATION_DETAILS_SETTINGS),
            Triple(devicePermission, R.id.layout_box, Settings.ACTION_PRIVACY_SETTINGS),
        )) {
            open()
            assertTrue(waitFor { nav.currentDestination?.id != R.id.qrScanFragment })
            val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
            (dialog as DialogFragment).dialog!!.findViewById<View>(button).performClick()
            assertTrue(waitFor { nav.currentDestination?.id == R.id.qrScanFragment })
            // The started activities are drained until one carries the expected settings action;
            // the sequence ends at null, so if none does, any is false.
            assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == settings })
        }
    }

    @Test
    fun qrOfAnotherTextEndsOnTheError() {
        shadowOf(GuardianApplication.instance).grantPermissions(Manifest.permission.CAMERA)
        openMain()
        openScanner()
        val scanner = CodeScanner.getCurrent()!!
        val crashes = mutableListOf<Throwable>() // what would end the app on a device
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Uncaught exceptions are collected instead of ending the run; the previous handler is
        // restored before the assertion, so a failure cannot leave the collector in place.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        assertTrue(scanner.deliver("PLAIN-TEXT")) // no ':' to split at: passed over, the scanner stays
        assertTrue(waitFor { nav.currentDestination?.id == R.id.qrScanFragment })
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        scanner.startPreview()
        // Text that can be split but matches no pending request ends on the result screen with the
        // server's NO_AUTH_REQUEST code.
        scanner.deliver("https://example.com/login")
        assertEquals("ErrorCode: ${ServerStandIn.NO_AUTH_REQUEST}", resultText())
    }

    // ---- one-time login code ----

    private fun shownCode(): String {
        assertTrue(waitFor { nav.currentDestination?.id == R.id.viewOtpCodeFragment })
        // The code is spread over these six views; joining them gives it, and the length reaches 6
        // only once all are filled.
        val ids = listOf(R.id.resend_title, R.id.text_otp_primary, R.id.text_otp_secondary, R.id.text_otp_tertiary,
            R.id.text_otp_quaternary, R.id.text_pin_hint)
        val code = { ids.joinToString("") { activity.findViewById<TextView>(it).text } }
        assertTrue(waitFor { code().length == 6 })
        return code()
    }

    @Test
    fun otpMenuLogsInAndShowsTheServersCode() {
        openMain()
        activity.findViewById<View>(R.id.image_first).performClick()
        val shown = shownCode()
        // The shown code must be the single login code the server holds for the user.
        assertEquals(server.loginCodes("alice").single(), shown)
    }

    @Test
    fun countdownCancelsTheCode_resendRenewsIt_backCancelsIt() {
        openMain()
        activity.findViewById<View>(R.id.image_first).performClick()
        val first = shownCode()
        // the countdown is a java.util.Timer: a minute of real time, then the code is cancelled on the server
        val timer = activity.findViewById<TextView>(R.id.text_timer)
        val zero = "00${activity.getString(R.string.minute)} 00${activity.getString(R.string.sec)}"
        // The countdown takes a minute of real time, so up to nine wait rounds are allowed; the
        // loop ends once the first code is gone from the server, with the timer at zero.
        assertTrue((1..9).any { AppHost.idleUntil { first !in server.loginCodes("alice") } })
        assertEquals(zero, timer.text.toString())
        val resend = activity.findViewById<TextView>(R.id.text_resend)
        (resend.text as Spanned).getSpans(0, resend.text.length, ClickableSpan::class.java).single().onClick(resend)
        assertTrue(waitFor { shownCode() != first })
        val second = shownCode()
        assertTrue(second in server.loginCodes("alice"))
        assertTrue(waitFor { timer.text.isNotEmpty() && timer.text.toString() != zero }) // a new countdown
        activity.findViewById<View>(R.id.btn_next).performClick() // back
        // Leaving with the back button cancels the second code on the server as well.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.registeredMainFragment && second !in server.loginCodes("alice") })
    }

    @Test
    fun expiredTokenLeavesForTheMainScreen() {
        // A refresh-token lifetime of 0 means reissuing fails once the access tokens are expired
        // below. The menu tap then calls reIssuanceToken, clears the stored token and stays on
        // main. The next tap runs a full login, the second authRequest.
        server.refreshTokenTtlMs = 0
        openMain()
        activity.findViewById<View>(R.id.image_first).performClick()
        shownCode()
        activity.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.registeredMainFragment })
        server.expireAccessTokens()
        activity.findViewById<View>(R.id.image_first).performClick() // a token is kept: straight to the code
        assertTrue(waitFor { "reIssuanceToken" in server.calls && nav.currentDestination?.id == R.id.registeredMainFragment })
        assertEquals("", SdkUtil.getAccessToken()) // the token is cleared: the menu logs in again
        activity.findViewById<View>(R.id.image_first).performClick()
        assertTrue(waitFor { server.calls.count { it == "authRequest" } == 2 })
    }
}
