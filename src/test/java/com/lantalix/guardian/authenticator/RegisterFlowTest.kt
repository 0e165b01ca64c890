/*
 * Drives the app's registration screens under Robolectric the way a user would. It goes from the
 * landing page through each form, the one-time code and the biometric prompt, against a
 * ServerStandIn made per test, then checks both the screens reached and the records the server
 * holds. Each test starts with landing(), which starts the server, launches through AppHost and
 * waits on the unregistered page. tap, type and otp act on the view of whatever fragment is on top
 * of the nav host, while at and shown poll through AppHost.idleUntil until the expected screen or
 * text appears. Biometric outcomes are set and answered through FakeBiometrics.
 */
package com.lantalix.guardian.authenticator

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.biometric.FakeBiometrics
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.wooriib.poc.R
import com.google.android.material.textfield.TextInputLayout
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import host.AppHost
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ServerStandIn
import java.time.Duration

// jobs: sign-up of a new user on this device and re-registration of this device for a known user
@RunWith(RobolectricTestRunner::class)
class RegisterFlowTest {
    /**
     * A new server for each test instance; landing() starts it and tearDown closes it.
     */
    private val server = ServerStandIn()
    /**
     * A getter, so each use reads the application instance current for this test rather than one
     * captured when the class was built.
     */
    private val app get() = GuardianApplication.instance
    /**
     * Set only by landing(); a helper that reads activity or nav before it throws, because the
     * lateinit fields are still unset.
     */
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        // Both location permissions are granted on the application before each test, ahead of any
        // launch in landing().
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        // Koin is stopped last, after the host and server close, so the next test's launch can
        // start a new global Koin context.
        AppHost.close()
        server.close()
        stopKoin()
    }

    @Test
    fun newUserSignsUpByEmailFromLandingToMain() {
        landing()
        tap(R.id.sign_up_button)
        at(R.id.registerUserFragment)
        type(R.id.first_input, "bob@example.com")
        type(R.id.second_input, "01012345678")
        tap(R.id.next_button)
        at(R.id.verifyOtpFragment)
        // The code the server sent to this address is read back and typed; the !! fails the test
        // if no code was sent.
        otp(server.lastCode("bob@example.com")!!)
        at(R.id.registerOtherFragment)
        type(R.id.second_input, "Bob")
        type(R.id.third_input, "bob")
        tap(R.id.next_button)
        at(R.id.registerBiometricChoiceFragment)
        // Before any option is picked no prompt is showing; only an option plus next_button brings
        // it up.
        assertFalse("the choice waits for the user", FakeBiometrics.isShowing(activity))
        tap(R.id.first_option)
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        at(R.id.registerCompleteFragment)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.register_user_complete)) })
        val user = server.user("bob")!!
        // The stored phone number is the typed one with its leading 0 dropped and 82 put in front:
        // 01012345678 becomes 821012345678. authType 3 is what the first option leaves on the
        // user.
        assertEquals(listOf("Bob", "bob@example.com", "821012345678", 3), listOf(user.name, user.email, user.phoneNum, user.authType))
        // The device record is looked up by this device's UUID and must now carry the new user
        // key.
        val device = server.device(DeviceUuidFactory().getDeviceUuid(app))!!
        assertEquals("bob", device.userKey)
        assertTotpKey(device.secretKey!!)
        // After sign-up the default preferences file (package name plus "_preferences") must hold
        // isFirstRun as false; the default of true makes a missing key fail as well.
        assertFalse(app.getSharedPreferences(app.packageName + "_preferences", 0).getBoolean("isFirstRun", true))
        tap(R.id.primary_button)
        at(R.id.registeredMainFragment)
    }

    @Test
    fun smsChannelAndDeviceCredentialChoice() {
        // No biometric is enrolled while a lock screen is set, the state in which the device
        // credential option is tried below.
        FakeBiometrics.setEnrolled(app, false)
        FakeBiometrics.setLockScreen(app, true)
        landing()
        tap(R.id.sign_up_button)
        tap(R.id.second_button) // OTP by SMS
        // Clicking the country code field's edit text opens the picker, which is its own nav
        // destination.
        screen()!!.requireView().findViewById<TextInputLayout>(R.id.text_country_code).editText!!.performClick() // the picker
        at(R.id.countryCodeDialogFragment)
        val picker = (screen() as DialogFragment).dialog!!
        // The list fills after the dialog opens, so the test waits for at least two rows before
        // clicking row 1; the wait's result is not asserted.
        AppHost.idleUntil { picker.findViewById<RecyclerView>(R.id.recyclerView).childCount > 1 }
        picker.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performClick() // "+1 USA", then confirm
        picker.findViewById<View>(R.id.onSignUp).performClick()
        at(R.id.registerUserFragment)
        type(R.id.first_input, "sms@example.com")
        type(R.id.second_input, "2025550100")
        tap(R.id.next_button)
        at(R.id.verifyOtpFragment)
        // With the SMS channel chosen, nothing is sent to the e-mail address.
        assertEquals(null, server.lastCode("sms@example.com"))
        // The code goes to the phone number with the picked country code in front: 1 plus
        // 2025550100 gives 12025550100.
        otp(server.lastCode("12025550100")!!)
        at(R.id.registerOtherFragment)
        type(R.id.second_input, "Sam")
        type(R.id.third_input, "sam.k")
        tap(R.id.next_button)
        at(R.id.registerBiometricChoiceFragment)
        tap(R.id.third_option) // device credential
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        // The sign-up has finished once the server's user sam.k holds authType 4, the value the
        // third option leaves.
        assertTrue(AppHost.idleUntil { server.user("sam.k")?.authType == 4 })
    }

    @Test
    fun userInfoRules() {
        // A known user whose e-mail is reused below to bring up the duplicate message.
        server.seedUser("alice", "Alice", "alice@example.com", "821011112222", "other-device", null, 3)
        landing()
        tap(R.id.sign_up_button)
        // next_button with both fields empty shows the two empty-field messages together.
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil {
            shown(app.getString(R.string.message_empty_email)) && shown(app.getString(R.string.message_empty_phone_number))
        })
        type(R.id.first_input, "not-an-email")
        type(R.id.second_input, "010-1234")
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil {
            shown(app.getString(R.string.message_checked_email)) && shown(app.getString(R.string.message_checked_phone_number))
        })
        // Badly formed input is turned away on the device, so the server's duplicate check is
        // never called.
        assertTrue(server.calls.none { it == "isDuplicateEmailOrPhoneNumber" })
        // Differs from the seeded e-mail only in case, yet is still reported as a duplicate, while
        // the new phone number passes in the same round.
        type(R.id.first_input, "Alice@example.com")
        type(R.id.second_input, "01099990000")
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil {
            shown(app.getString(R.string.message_duplicate_email)) && shown(app.getString(R.string.message_correct_phone_number))
        })
        at(R.id.registerUserFragment)
        // No code was sent for any refusal, and the form stays on screen.
        assertTrue(server.outbox().isEmpty())
    }

    @Test
    fun wrongOtpThenNameAndUserKeyRules() {
        // Seeds the user key alice, which is tried below and must be reported as taken.
        server.seedUser("alice", "Alice", "alice@example.com", "821011112222", "other-device", null, 3)
        landing()
        tap(R.id.sign_up_button)
        type(R.id.first_input, "dan@example.com")
        type(R.id.second_input, "01055556666")
        tap(R.id.next_button)
        at(R.id.verifyOtpFragment)
        val code = server.lastCode("dan@example.com")!!
        // Types a code that surely differs from the real one: if the sent code is 000000 the test
        // types 111111, otherwise 000000.
        otp(if (code == "000000") "111111" else "000000")
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_otp_number_not_match)) })
        at(R.id.verifyOtpFragment)
        // The right code is still accepted on the same screen after a wrong try.
        otp(code)
        at(R.id.registerOtherFragment)
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil {
            shown(app.getString(R.string.message_empty_user_key)) && shown(app.getString(R.string.message_empty_name))
        })
        // A one-letter name and a two-letter key, both under their minimum lengths.
        type(R.id.second_input, "D")
        type(R.id.third_input, "dd")
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil {
            shown(app.getString(R.string.message_minimum_user_key)) && shown(app.getString(R.string.message_minimum_name))
        })
        // A key holding # brings up the user key hint message.
        type(R.id.third_input, "d#n")
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_register_user_key_hint)) })
        type(R.id.second_input, "Dan")
        type(R.id.third_input, "alice")
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_duplicate_user_key)) })
        at(R.id.registerOtherFragment)
        // No user was created for dan along the way.
        assertEquals(null, server.user("dan"))
    }

    @Test
    fun biometricRefusalsEndOnTheFailurePage() {
        // The argument the choice screen gets after the earlier sign-up steps, built here so the
        // test can navigate straight to it.
        val signUp = bundleOf("registerUser" to RegisterArgument(email = "eve@example.com", userKey = "eve", name = "Eve",
            registerType = Constants.RegisterType.USER))
        FakeBiometrics.setEnrolled(app, false) // no sensor and no lock screen: the entry check answers 9003
        landing()
        // Jumps past the forms; on entry, with nothing enrolled, the choice screen moves on to the
        // complete page with the no-hardware message.
        nav.navigate(R.id.registerBiometricChoiceFragment, signUp)
        at(R.id.registerCompleteFragment)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_register_biometric_not_support_hardware)) })
        FakeBiometrics.setEnrolled(app, true)
        // With a biometric enrolled, the same entry stays on the choice screen.
        nav.navigate(R.id.registerBiometricChoiceFragment, signUp)
        at(R.id.registerBiometricChoiceFragment)
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        // The prompt's negative button counts as a failure and ends on the complete page with the
        // failure message.
        FakeBiometrics.error(activity, BiometricPrompt.ERROR_NEGATIVE_BUTTON, "cancel")
        at(R.id.registerCompleteFragment)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_register_biometric_failed)) })
        // Neither refusal reached the server: no sign-up call and no re-registration call was
        // made.
        assertTrue(server.calls.none { it == "registerUser" || it.startsWith("reRegister") })
    }

    @Test
    fun knownUserRegistersThisDeviceFromLandingToMain() {
        // Carol is known on old-device; this test moves her to the device under test.
        server.seedUser("carol", "Carol", "carol@example.com", "821033334444", "old-device", "fcm-old", 3)
        landing()
        tap(R.id.device_register_button)
        at(R.id.registerDeviceFragment)
        type(R.id.first_input, "carol@example.com")
        type(R.id.second_input, "Carol")
        type(R.id.third_input, "01033334444")
        type(R.id.fourth_input, "carol")
        tap(R.id.next_button)
        at(R.id.verifyOtpFragment)
        otp(server.lastCode("carol@example.com")!!)
        // After the code, device registration goes straight to the biometric scan with no choice
        // screen.
        at(R.id.registerBiometricScanFragment)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        at(R.id.registerCompleteFragment)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.register_device_complete)) })
        val device = server.device(DeviceUuidFactory().getDeviceUuid(app))!!
        assertEquals("carol", device.userKey)
        // The old device record is kept, but its user key is cleared.
        assertEquals(null, server.device("old-device")!!.userKey)
        // The TOTP key kept on the device must match the secret the server now holds for this
        // device.
        assertTotpKey(device.secretKey!!)
        tap(R.id.primary_button)
        at(R.id.registeredMainFragment)
    }

    @Test
    fun deviceRegistrationRefusals() {
        server.seedUser("carol", "Carol", "carol@example.com", "821033334444", "old-device", "fcm-old", 3)
        landing()
        tap(R.id.device_register_button)
        // next_button with all four fields empty is refused with the invalid user data message.
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_invalid_user_data)) })
        // An e-mail the server does not know gets the same message as empty fields.
        type(R.id.first_input, "nobody@example.com")
        type(R.id.second_input, "Carol")
        type(R.id.third_input, "01033334444")
        type(R.id.fourth_input, "carol")
        // The earlier snackbar is removed first, or shown() could find the old message and pass
        // before the new tap is answered.
        dismissSnackbars()
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_invalid_user_data)) })
        type(R.id.first_input, "carol@example.com")
        // A known e-mail with a name that does not match the record gives the device-not-match
        // message instead.
        type(R.id.second_input, "Caroline")
        dismissSnackbars()
        tap(R.id.next_button)
        assertTrue(AppHost.idleUntil { shown(app.getString(R.string.message_device_not_match)) })
        at(R.id.registerDeviceFragment)
        // No refusal sent a code, and the form is still showing.
        assertTrue(server.outbox().isEmpty())
        // A second user seeded mid-test, present on the server for the next attempt.
        server.seedUser("fnsv-test", "Tess", "tess@example.com", "821077778888", "other-device", null, 3)
        type(R.id.first_input, "tess@example.com")
        type(R.id.second_input, "Tess")
        type(R.id.third_input, "01077778888")
        type(R.id.fourth_input, "fnsv-test")
        dismissSnackbars()
        tap(R.id.next_button)
        at(R.id.verifyOtpFragment) // this user key too is asked for the code
    }

    // ---- the user's hands and eyes

    private fun landing() {
        // The server starts first because AppHost.launch is given its base address.
        val base = server.start()
        // Written before AppHost.launch so the flag is already stored when the app starts.
        GlobalContext.get().get<SharedRepository>().savePermissionGranted() // the notice was accepted before
        val (a, n) = AppHost.launch(base)
        activity = a
        nav = n
        at(R.id.unregisteredFragment)
    }

    /**
     * Waits until the nav controller is at the destination and the top fragment has its view; on
     * failure the message names the expected entry and the label actually reached.
     */
    private fun at(destination: Int) =
        assertTrue("at ${app.resources.getResourceEntryName(destination)}, not ${nav.currentDestination?.label}",
            AppHost.idleUntil { nav.currentDestination?.id == destination && screen()?.view != null })

    /**
     * The last child fragment of the nav host is the current destination, dialogs included, which
     * is why the country picker can be cast to DialogFragment.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

    private fun tap(id: Int) {
        // Ids are looked up only in the top fragment's view, so a tap should follow at(), or the
        // id may not be there yet.
        screen()!!.requireView().findViewById<View>(id).performClick()
        // The result is ignored; the call is there only for the idling AppHost does after the
        // click.
        AppHost.idleUntil { true }
    }

    private fun type(id: Int, text: String) {
        // Only sets the text, with no idling; validation runs when next_button is tapped.
        screen()!!.requireView().findViewById<EditText>(id).setText(text)
    }

    /**
     * The whole code is typed into the first EditText child of the OtpTextView.
     */
    private fun otp(code: String) {
        (screen()!!.requireView().findViewById<OtpTextView>(R.id.otp_view).getChildAt(0) as EditText).setText(code)
    }

    /** The TOTP key kept is the SDK's encrypted copy of the server's secret. */
    private fun assertTotpKey(secret: String) =
        assertEquals(secret, SdkKeyUtil.getInstance().decryptKey(GlobalContext.get().get<SharedRepository>().getTotpKey()))

    /**
     * Depth-first and lazy: each group comes before its children, so the whole tree under the view
     * is walked.
     */
    private fun views(v: View): Sequence<View> =
        if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)

    /** Whether text is on the screen; the main looper's clock moves on too (the failure page waits 100 ms). */
    private fun shown(text: String): Boolean {
        // Each poll moves the clock 50 ms, so two polls of idleUntil cover the failure page's 100
        // ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Only a visible TextView whose whole text equals the wanted string counts.
        return views(activity.window.decorView).any { it is TextView && it.isShown && it.text.toString() == text }
    }

    /**
     * The snackbar text's parent's parent is the bar, which is removed from its own parent; toList
     * ends the walk first so no view is removed while the sequence is still being read.
     */
    private fun dismissSnackbars() =
        views(activity.window.decorView).filter { it.id == com.google.android.material.R.id.snackbar_text }.toList()
            .forEach { (it.parent.parent as? ViewGroup)?.let { bar -> (bar.parent as ViewGroup).removeView(bar) } }
}
