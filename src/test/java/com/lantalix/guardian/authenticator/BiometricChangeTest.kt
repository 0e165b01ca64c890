/*
 * Each test registers the device, launches with biometrics enrolled and then records a new
 * enrolment over the app's key, so the app opens the change-detect screen. The tests then drive
 * the OTP screens with codes read from the server's records and answer the fake biometric prompt.
 * texts and shows find a string anywhere in the window's view tree.
 */
package com.lantalix.guardian.authenticator

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.biometric.FakeBiometrics
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider
import com.evnorio.bsa.wooriib.poc.R
import host.AppHost
import host.FakeAndroidKeyStore
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.server.ServerStandIn

// job: biometric changed: main -> change detected -> OTP by email or SMS -> new biometric key -> result -> main
@RunWith(RobolectricTestRunner::class)
class BiometricChangeTest {
    private val server = ServerStandIn()
    /**
     * A getter, because Robolectric builds a new application for each test.
     */
    private val app get() = GuardianApplication.instance

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /** A registered user whose device enrolled a new fingerprint since registration reaches the change screen. */
    private fun launchChanged(): Pair<MainActivity, NavController> {
        AppHost.registerDevice(server)
        FakeBiometrics.setEnrolled(app, true)
        val (activity, nav) = AppHost.launch(server.start())
        BiometricPromptProvider.getInstance().generateKey()
        // The key is made after launch, and only then is a new enrolment recorded. The wait below
        // shows the app responds by routing to the change-detect screen.
        FakeAndroidKeyStore.enrolNewBiometric()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.biometricChangeDetectFragment })
        return activity to nav
    }

    /**
     * The first child of OtpTextView is its EditText, and the test enters the whole code there at
     * once.
     */
    private fun type(activity: MainActivity, code: String) =
        (activity.findViewById<OtpTextView>(R.id.otp_view).getChildAt(0) as EditText).setText(code)

    /**
     * Walks the tree depth-first. Buttons and edit texts are TextViews too, so their text is
     * included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches the whole text of a view, not a substring.
     */
    private fun shows(activity: MainActivity, id: Int) = texts(activity.window.decorView).contains(activity.getString(id))

    @Test
    fun emailCodeAndNewPromptReRegisterTheKey() {
        val (activity, nav) = launchChanged()
        activity.findViewById<View>(R.id.send_otp_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.biometricOtpVerifyFragment })
        // The address appears masked, not in full.
        assertTrue(activity.findViewById<TextView>(R.id.text_otp_message).text.contains("al***@****ple.com"))
        type(activity, server.lastCode("alice@example.com")!!)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        assertEquals(R.id.reRegisterBiometricFragment, nav.currentDestination?.id)
        FakeBiometrics.succeed(activity)
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.reRegisterBiometricResultFragment })
        assertTrue(shows(activity, R.string.biometric_re_success_title))
        // After success the provider reports 9000, the value the failure test asserts is absent.
        assertEquals(9000, BiometricPromptProvider.getInstance().checkKeyValidity())
        activity.findViewById<View>(R.id.done_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) }) // the entry gate, now on the new key
    }

    @Test
    fun smsCodeRules() {
        val (activity, nav) = launchChanged()
        // SMS must be chosen before sending; without this choice the other tests get email.
        activity.findViewById<View>(R.id.sms_option).performClick()
        activity.findViewById<View>(R.id.send_otp_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.biometricOtpVerifyFragment })
        assertTrue(activity.findViewById<TextView>(R.id.text_otp_message).text.contains("82101*******"))
        val first = server.lastCode("821011112222")!!

        // Picks a code sure to differ from the real one: all ones when the real one is all zeros,
        // otherwise all zeros.
        type(activity, if (first == "000000") "111111" else "000000")
        assertTrue(AppHost.idleUntil { shows(activity, R.string.message_otp_number_not_match) })
        // A wrong code keeps the user on the verify screen.
        assertEquals(R.id.biometricOtpVerifyFragment, nav.currentDestination?.id)

        val resend = activity.findViewById<TextView>(R.id.text_otp_resend_message)
        (resend.text as Spanned).getSpans(0, resend.text.length, ClickableSpan::class.java).single().onClick(resend)
        assertTrue(AppHost.idleUntil { shows(activity, R.string.message_resend_otp_number) })
        val second = server.lastCode("821011112222")!!
        // Two SMS messages have gone to this number: the first send and the resend.
        assertEquals(2, server.outbox().count { it.to == "821011112222" && it.channel == "sms" })

        // The old code can be shown to fail only when the resend produced a different one.
        if (first != second) {
            type(activity, first) // replaced by the resent code
            assertTrue(AppHost.idleUntil { shows(activity, R.string.message_otp_number_not_match) })
        }
        type(activity, second)
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.reRegisterBiometricFragment })
    }

    @Test
    fun failedPromptShowsTheFailure() {
        val (activity, nav) = launchChanged()
        activity.findViewById<View>(R.id.send_otp_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.biometricOtpVerifyFragment })
        type(activity, server.lastCode("alice@example.com")!!)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        // A user cancel counts as a failure. The result screen shows the failed title, and the key
        // check no longer returns 9000.
        FakeBiometrics.error(activity, BiometricPrompt.ERROR_USER_CANCELED, "cancel")
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.reRegisterBiometricResultFragment })
        assertTrue(shows(activity, R.string.biometric_re_failed_title))
        assertNotEquals(9000, BiometricPromptProvider.getInstance().checkKeyValidity())
    }
}
