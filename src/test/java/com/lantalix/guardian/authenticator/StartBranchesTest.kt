/*
 * Robolectric tests of the branches MainActivity can take at start-up, run against a
 * ServerStandIn: the three version-rule dialogs, a registered device reaching the main screen, the
 * offline screen with and without a network, the offline TOTP screen and its terminate dialog.
 * Each test launches through AppHost.launch. It then polls with AppHost.idleUntil on the
 * NavController's current destination, because navigation settles only while the looper runs.
 * Dialog destinations are reached through top and dialogView. tearDown cancels the TOTP countdown,
 * closes the host and the server, and stops Koin, so the next test starts on an empty graph.
 */
package com.lantalix.guardian.authenticator

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.biometric.FakeBiometrics
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.common.TotpInstance
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.ServerStandIn

// jobs: update dialogs, registered device -> main, offline screen, offline TOTP, terminate
@RunWith(RobolectricTestRunner::class)
class StartBranchesTest {
    private val server = ServerStandIn()
    /**
     * A getter, so each access resolves the repository from the Koin graph that is current at that
     * moment; tearDown stops Koin, so a reference stored earlier would belong to a discarded
     * graph.
     */
    private val shared get() = GlobalContext.get().get<SharedRepository>()
    /**
     * Set only by openTotp, so that tearDown can cancel the view model's timer; it stays null in
     * tests that never open the TOTP screen.
     */
    private var totp: TotpViewModel? = null

    @After
    fun tearDown() {
        // Cancelled first so the countdown's ticks do not keep running past the test into the next
        // one.
        totp?.timer?.cancel()
        AppHost.close()
        server.close()
        stopKoin()
    }

    /**
     * The visible destination, dialogs included, is the last fragment in the nav host's child
     * manager; the !! fails the test at once if the nav host is absent.
     */
    private fun top(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * A dialog destination's views live in its Dialog window, not in the activity's view tree, so
     * the lookup has to go through the DialogFragment's dialog.
     */
    private fun <T : View> dialogView(activity: MainActivity, id: Int): T = (top(activity) as DialogFragment).dialog!!.findViewById(id)

    /**
     * The expected code: the SDK authenticator's TOTP password for secret at time at (in
     * milliseconds), passed through padCode.
     */
    private fun code(secret: String, at: Long) = TotpInstance.padCode(TotpInstance.getInstance().authenticator.getTotpPassword(secret, at))

    /**
     * The screen spreads the code over six text views; joining them in this order gives the
     * displayed code, and the result has length 6 only once each view holds its digit.
     */
    private fun digits(fragment: TotpFragment) = fragment.binding.run {
        listOf(firstDigitText, failMessageView, otpLabel, secondsLabel, titleSecondText, otpMessageView).joinToString("") { it.text }
    }

    /** This registered device (biometric key made at sign-up) starts with the stand-in down: offline, then Move. */
    private fun offlineMove(): Pair<MainActivity, NavController> {
        // Starting and then closing the server gives a base URL where nothing listens, so the
        // launch below lands on the offline screen, as the next assertion checks.
        val base = server.start()
        server.close()
        val (activity, nav) = AppHost.launch(base)
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.offlineFragment })
        // Made after launch, because launch empties the key store; Move then finds a biometric
        // key, as a device that signed up has.
        BiometricPromptProvider.getInstance().generateKey()
        dialogView<View>(activity, R.id.move_button).performClick()
        return activity to nav
    }

    private fun openTotp(secret: String): Triple<MainActivity, NavController, TotpFragment> {
        val (activity, nav) = offlineMove()
        // Move raises the biometric prompt; only after it succeeds does the app navigate to the
        // TOTP screen.
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.totpFragment })
        val fragment = top(activity) as TotpFragment
        totp = fragment.binding.viewModel
        // The code is filled in after navigation, so the helper waits until all six digits are
        // shown before handing the fragment back.
        assertTrue(AppHost.idleUntil { digits(fragment).length == 6 })
        return Triple(activity, nav, fragment)
    }

    /**
     * flag picks the expected dialog from the list: flag 1 gives versionUpdate1Dialog and flag 3
     * gives versionUpdate3Dialog. A flag outside 1..3 throws IndexOutOfBoundsException before any
     * waiting.
     */
    private fun launchWithVersionRule(flag: Int, message: String = ""): MainActivity {
        shared.savePermissionGranted()
        server.setVersionRule("1.0.1", flag, message)
        val (activity, nav) = AppHost.launch(server.start())
        val dialog = listOf(R.id.versionUpdate1Dialog, R.id.versionUpdate2Dialog, R.id.versionUpdate3Dialog)[flag - 1]
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == dialog })
        // The dialog halts the start after the version check, so deviceCheck is never called.
        assertEquals(listOf("versionCheck"), server.calls.toList())
        return activity
    }

    @Test
    fun offlineMoveOpensTheTotpOfTheStoredSecret() {
        val secret = AppHost.registerDevice(server)
        // The time is read before the screen opens, so a step boundary crossed while waiting still
        // passes: the shown code must match either the code at before or the code at the current
        // time.
        val before = System.currentTimeMillis()
        val (_, _, fragment) = openTotp(secret)
        assertTrue(digits(fragment) in setOf(code(secret, before), code(secret, System.currentTimeMillis())))
    }

    @Test
    fun optionalUpdateCancelExitsTheApp() {
        val activity = launchWithVersionRule(1)
        dialogView<View>(activity, R.id.update_check_cancel_btn).performClick()
        assertTrue(AppHost.idleUntil { activity.isFinishing })
    }

    @Test
    fun forcedUpdateOpensTheStoreAndBackExits() {
        val activity = launchWithVersionRule(2)
        dialogView<View>(activity, R.id.update_check_update_btn).performClick()
        // The update button starts an ACTION_VIEW intent for this package's store page; the
        // Robolectric shadow records it rather than resolving it.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        (top(activity) as DialogFragment).dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(AppHost.idleUntil { activity.isFinishing })
    }

    @Test
    fun emergencyNoticeShowsItsMessageAndCancelExits() {
        val activity = launchWithVersionRule(3, "Service stops at 22:00.")
        assertEquals("Service stops at 22:00.", dialogView<TextView>(activity, R.id.update_check_desc).text.toString())
        dialogView<View>(activity, R.id.update_check_cancel_btn).performClick()
        assertTrue(AppHost.idleUntil { activity.isFinishing })
    }

    @Test
    fun registeredDeviceLandsOnMainWithItsUserSaved() {
        AppHost.registerDevice(server, "bob", authType = 4)
        val (_, nav) = AppHost.launch(server.start())
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        assertEquals("bob" to 4, shared.getUser().run { userKey to authType })
    }

    @Test
    fun noNetworkOfflineWithoutTotpKeyThenRefreshGoesBackToSplash() {
        shared.savePermissionGranted()
        val manager = GuardianApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is saved so that it can be restored later in this test; setting the
        // active network to null makes the app see no connection at all.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        val (activity, nav) = AppHost.launch(server.start())
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.offlineFragment })
        // With no network, the app goes offline without making a single server call.
        assertEquals(emptyList<String>(), server.calls.toList())

        // No TOTP secret is stored on this device, so Move only shows the empty-key toast and the
        // offline screen stays.
        dialogView<View>(activity, R.id.move_button).performClick()
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.message_totp_key_empty) })
        assertEquals(R.id.offlineFragment, nav.currentDestination?.id)

        // With the network restored, refresh runs the start again: versionCheck, then deviceCheck,
        // which finds an unregistered device and leads to the landing screen.
        connectivity.setActiveNetworkInfo(network)
        dialogView<View>(activity, R.id.refresh_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.unregisteredFragment })
        assertEquals(listOf("versionCheck", "deviceCheck"), server.calls.toList())
    }

    @Test
    fun deviceCredentialUserCancellingThePromptStaysOffline() {
        AppHost.registerDevice(server, authType = 4)
        shared.saveUser(User("alice", "Alice", "alice@example.com", 4, "", "821011112222"))
        // A lock screen is set so that a device-credential prompt can be shown for this user with
        // authType 4.
        FakeBiometrics.setLockScreen(GuardianApplication.instance, true)
        val (activity, nav) = offlineMove()
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        // The user cancelling the prompt counts as a failure: a toast is shown and no navigation
        // follows.
        FakeBiometrics.error(activity, BiometricPrompt.ERROR_USER_CANCELED, "cancel")
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.biometric_auth_failed) })
        assertEquals(R.id.offlineFragment, nav.currentDestination?.id)
    }

    @Test
    fun totpCountsDownToTheMinuteThenRenewsItsCode() {
        val secret = AppHost.registerDevice(server)
        val (_, _, fragment) = openTotp(secret)
        // The label reads "00m SSs". The two counts are compared modulo 60, which allows the
        // minute wrap: with clockLeft 60 at an exact minute and a label of 0, (60 - 0 + 60) % 60 =
        // 0 passes; a label up to 2 s ahead of the clock also passes.
        val left = Regex("00m (\\d\\d)s").matchEntire(fragment.binding.bottomText.text)!!.groupValues[1].toInt()
        val clockLeft = 60 - (System.currentTimeMillis() / 1000 % 60).toInt()
        assertTrue("$left vs $clockLeft", (clockLeft - left + 60) % 60 <= 2)

        // The start of the next whole minute in milliseconds: at 125_000 ms, 125_000 / 60_000 = 2,
        // plus 1 gives 3, so 180_000.
        val nextMinute = (System.currentTimeMillis() / 60_000 + 1) * 60_000
        // The looper is idled repeatedly until the display shows the next minute's code, giving up
        // 5 s after that minute starts; the assertion below then reports a mismatch.
        while (digits(fragment) != code(secret, nextMinute) && System.currentTimeMillis() < nextMinute + 5_000) AppHost.idleUntil { true }
        assertEquals(code(secret, nextMinute), digits(fragment))
    }

    @Test
    fun totpBackAsksToTerminateCancelStaysTerminateEndsTheTask() {
        val secret = AppHost.registerDevice(server)
        val (activity, nav, _) = openTotp(secret)
        // The screen's button opens the terminate dialog. Cancel returns to the TOTP screen
        // without finishing the activity; terminate finishes it.
        activity.findViewById<View>(R.id.button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.terminateAppDialog })
        dialogView<View>(activity, R.id.cancel_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.totpFragment })
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.terminateAppDialog })
        dialogView<View>(activity, R.id.terminate_button).performClick()
        assertTrue(AppHost.idleUntil { activity.isFinishing })
    }
}
