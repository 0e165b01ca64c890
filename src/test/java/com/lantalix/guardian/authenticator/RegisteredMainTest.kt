/*
 * Tests the main screen of a registered user: the biometric gate run on launch, the back-press
 * terminate dialog, each menu's destination with and without an app login token, a login request
 * waiting on the server, and the help page's folding answers. launch() registers the device on the
 * server through AppHost, sets the preference the gate reads, starts the server and the app, and
 * waits for registeredMainFragment. Tests then click views on the activity and poll the nav
 * controller's destination.
 */
package com.lantalix.guardian.authenticator

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.biometric.FakeBiometrics
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.view.main.RegisteredMainFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.server.ServerStandIn

// job: registered main: the biometric gate, the menus, a pending request, terminate, help
@RunWith(RobolectricTestRunner::class)
class RegisteredMainTest {
    private val server = ServerStandIn()
    private val app get() = GuardianApplication.instance
    /**
     * The default preferences file, read again on each use; its hasBiometric entry is what the
     * gate tests check.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /** A registered user with a biometric key (made at registration) launches; [token]: an app login was done. */
    private fun launch(gatePassed: Boolean, token: Boolean = false, before: () -> Unit = {}): Pair<MainActivity, NavController> {
        // The device is registered for alice before the server starts and before launch, so the
        // app starts already registered.
        AppHost.registerDevice(server)
        FakeBiometrics.setEnrolled(app, true)
        // false is the state in which the tests expect the gate prompt on launch; true is set for
        // tests that go straight to the menus.
        prefs.edit().putBoolean("hasBiometric", gatePassed).apply()
        val base = server.start()
        // Runs after the server starts but before launch, so anything seeded here is already there
        // when main first loads.
        before()
        val (activity, nav) = AppHost.launch(base)
        // The biometric key is made only once the app is up.
        BiometricPromptProvider.getInstance().generateKey()
        // Tokens are issued for alice on this device and stored encrypted with the SDK key under
        // accessToken and refreshToken.
        if (token) {
            val (access, refresh) = server.issueTokens("alice", DeviceUuidFactory().getDeviceUuid(app))
            prefs.edit().putString("accessToken", SdkKeyUtil.getInstance().encryptKey(access))
                .putString("refreshToken", SdkKeyUtil.getInstance().encryptKey(refresh)).apply()
        }
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        return activity to nav
    }

    /**
     * The top child fragment, which is the dialog while terminateAppDialog is showing.
     */
    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    @Test
    fun gateSuccessOpensMainAndBackAsksToTerminate() {
        val (activity, nav) = launch(gatePassed = false)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        FakeBiometrics.succeed(activity)
        // Passing the gate writes hasBiometric as true.
        assertTrue(AppHost.idleUntil { prefs.getBoolean("hasBiometric", false) })
        assertFalse(activity.isFinishing)

        // Back on main does not leave the app; it opens the terminate dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.terminateAppDialog })
        (top(activity) as DialogFragment).dialog!!.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.terminateAppDialog })
        (top(activity) as DialogFragment).dialog!!.findViewById<View>(R.id.terminate_button).performClick()
        assertTrue(AppHost.idleUntil { activity.isFinishing })
        // The default of true means the check passes only if the key is present and false.
        assertFalse(prefs.getBoolean("hasBiometric", true))
    }

    @Test
    fun gateFailureEndsTheApp() {
        val (activity, _) = launch(gatePassed = false)
        assertTrue(AppHost.idleUntil { FakeBiometrics.isShowing(activity) })
        // A cancelled prompt ends the app without marking the gate as passed.
        FakeBiometrics.error(activity, BiometricPrompt.ERROR_USER_CANCELED, "cancel")
        assertTrue(AppHost.idleUntil { activity.isFinishing })
        assertFalse(prefs.getBoolean("hasBiometric", false))
    }

    @Test
    fun eachMenuReachesItsScreen() {
        val (activity, nav) = launch(gatePassed = true, token = true)
        val menus = listOf(
            R.id.button_secondary to R.id.qrScanFragment, R.id.button_primary to R.id.authTypeFragment,
            R.id.image_first to R.id.viewOtpCodeFragment, R.id.text_third to R.id.myInfoFragment,
            R.id.image_third to R.id.siteLinkListFragment, R.id.button_auth_history to R.id.authHistoryFragment,
            R.id.text_second to R.id.helpFragment,
            // the bottom bar as it is labelled: Notice, OTP, Sites, History, My info
            R.id.navi_icon_fifth to R.id.notificationFragment, R.id.navi_icon_fourth to R.id.viewOtpCodeFragment,
            R.id.navi_icon_first to R.id.siteLinkListFragment, R.id.navi_icon_third to R.id.authHistoryFragment,
            R.id.navi_icon_second to R.id.myInfoFragment,
        )
        // For each pair: click the menu view, wait for its screen, pop back to main while keeping
        // main, then wait until the view is attached again before the next click.
        for ((view, screen) in menus) {
            activity.findViewById<View>(view).performClick()
            assertTrue("$view", AppHost.idleUntil { nav.currentDestination?.id == screen })
            nav.popBackStack(R.id.registeredMainFragment, false)
            assertTrue(AppHost.idleUntil { activity.findViewById<View>(view) != null })
        }
    }

    @Test
    fun withoutTokenMenusGoThroughTheAppLogin() {
        val (activity, nav) = launch(gatePassed = true)
        server.close() // each login stops at its first call, so none leaves a token behind
        // redirect actions: 0 history, 1 my info, 3 OTP code, 4 site, 5 auth type
        val menus = listOf(R.id.navi_icon_third to 0, R.id.image_second to 1, R.id.navi_icon_fourth to 3,
            R.id.text_fourth to 4, R.id.button_primary to 5)
        // The arguments of each arrival at requestAuthFragment, taken off the front one per menu,
        // so each click is matched to its own login.
        val logins = ArrayList<Bundle>()
        nav.addOnDestinationChangedListener { _, destination, args ->
            if (destination.id == R.id.requestAuthFragment) logins += args!!
        }
        for ((view, redirect) in menus) {
            activity.findViewById<View>(view).performClick()
            assertTrue("$view", AppHost.idleUntil { logins.isNotEmpty() })
            val args = logins.removeAt(0)
            // Each such login is a redirect that carries which screen to open afterwards.
            assertTrue(args.getBoolean("isRedirectAction"))
            assertEquals(redirect, args.getInt("redirectAction"))
            nav.popBackStack(R.id.registeredMainFragment, false)
            assertTrue(AppHost.idleUntil { activity.findViewById<View>(view) != null })
        }
    }

    @Test
    fun pendingRequestAndNewNoticeShowOnResume() {
        // A login request for SITE-PLAIN and alice is placed on the server before launch.
        val (activity, _) = launch(gatePassed = true) { server.requestLogin("SITE-PLAIN", "alice") }
        // Cast so the test can read the fragment's dialog and clientKey directly.
        val main = top(activity) as RegisteredMainFragment
        assertTrue(AppHost.idleUntil { main.mAlertDialog.isShowing })
        assertEquals("SITE-PLAIN", main.clientKey)
        val text = main.mAlertDialog.findViewById<TextView>(R.id.text_auth_notification)!!.text.toString()
        // The dialog names the site by its display name, not by its key.
        assertTrue(text, text.contains("Plain Site"))
        // the stand-in holds two notices, none seen yet
        assertTrue(AppHost.idleUntil { main.binding.viewNaviNoticeNew.visibility == View.VISIBLE })
    }

    @Test
    fun helpAnswersFoldAndUnfold() {
        val (activity, nav) = launch(gatePassed = true)
        activity.findViewById<View>(R.id.text_second).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.helpFragment })
        for ((header, answer) in listOf(R.id.layout_notification to R.id.answer_notification,
                R.id.layout_smartphone to R.id.answer_smartphone, R.id.layout_lost to R.id.answer_lost,
                R.id.layout_mistake to R.id.answer_mistake)) {
            activity.findViewById<View>(header).performClick()
            // Each header toggles its answer's maxLines: the first tap sets 0, the second
            // Integer.MAX_VALUE.
            assertEquals(0, activity.findViewById<TextView>(answer).maxLines)
            activity.findViewById<View>(header).performClick()
            assertEquals(Integer.MAX_VALUE, activity.findViewById<TextView>(answer).maxLines)
        }
    }
}
