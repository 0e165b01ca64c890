/*
 * Opens my info as a registered user signed in with SDK tokens and checks what the screen shows,
 * the contact mail chooser, changing the auth type, an expired login during that change, and the
 * saved theme. openMyInfo returns the activity and NavController that openAuthType, texts and
 * shows work with. tearDown also resets the default night mode: it is process-wide static state
 * that the theme test changes.
 */
package com.lantalix.guardian.authenticator

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.ServerStandIn

// job: my info, auth type, theme, contact
@RunWith(RobolectricTestRunner::class)
class MyInfoTest {
    private val server = ServerStandIn()
    private val app get() = GuardianApplication.instance
    /**
     * The default shared preferences file, named after the package plus "_preferences". The tests
     * write tokens and flags here and read authToken and appTheme back.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
        // AppCompatDelegate's default night mode outlives the test, so it is put back to following
        // the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** A registered user past the entry gate, with an app login's tokens, opens my info from main. */
    private fun openMyInfo(): Pair<MainActivity, NavController> {
        AppHost.registerDevice(server)
        // Set before launch, so the flag is already stored when the app first reads it.
        prefs.edit().putBoolean("hasBiometric", true).apply()
        val (activity, nav) = AppHost.launch(server.start())
        // Tokens are issued for this device id and written encrypted after launch, before the test
        // waits for main.
        val (access, refresh) = server.issueTokens("alice", DeviceUuidFactory().getDeviceUuid(app))
        prefs.edit().putString("accessToken", SdkKeyUtil.getInstance().encryptKey(access))
            .putString("refreshToken", SdkKeyUtil.getInstance().encryptKey(refresh)).apply()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        activity.findViewById<View>(R.id.image_second).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.myInfoFragment })
        return activity to nav
    }

    /**
     * Flattens the text of every TextView under a view, depth first, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: MainActivity, id: Int) = texts(activity.window.decorView).contains(activity.getString(id))

    private fun openAuthType(activity: MainActivity, nav: NavController) {
        activity.findViewById<View>(R.id.navi_menu_icon2).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.authTypeFragment })
    }

    @Test
    fun myInfoShowsTheStoredUserAndContactOpensMail() {
        val (activity, _) = openMyInfo()
        val shown = texts(activity.findViewById(R.id.layout_main))
        // Only the first ten characters of the server's uptDt are expected on screen.
        val uptDt = server.user("alice")!!.uptDt.substring(0, 10)
        for (value in listOf("alice", "Alice", uptDt, "v1.0.1", activity.getString(R.string.app_theme_system))) {
            assertTrue("$value in $shown", shown.contains(value))
        }
        activity.findViewById<View>(R.id.layout_contact_us).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-keyed getParcelableExtra is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun authTypeChange() {
        val (activity, nav) = openMyInfo()
        openAuthType(activity, nav)
        activity.findViewById<View>(R.id.first_option).performClick() // 3, as stored: nothing happens
        activity.findViewById<View>(R.id.change_auth_button).performClick()
        AppHost.idleUntil { true }
        assertEquals(R.id.authTypeFragment, nav.currentDestination?.id)
        assertTrue(server.calls.none { it == "setAuthType" })

        activity.findViewById<View>(R.id.fourth_option).performClick()
        activity.findViewById<View>(R.id.change_auth_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.myInfoFragment })
        // The new type is checked both on the server and in the locally stored user that
        // GetUserUseCase returns.
        assertEquals(4, server.user("alice")!!.authType)
        assertEquals(4, GlobalContext.get().get<GetUserUseCase>().getUser().authType)

        // without an access token nothing is sent
        openAuthType(activity, nav)
        // An empty access token makes the change stop early: a toast, a return to my info, and
        // authType unchanged at 4.
        prefs.edit().putString("accessToken", "").apply()
        activity.findViewById<View>(R.id.third_option).performClick()
        activity.findViewById<View>(R.id.change_auth_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.myInfoFragment })
        assertEquals(activity.getString(R.string.message_not_auth_token), ShadowToast.getTextOfLatestToast())
        assertEquals(4, server.user("alice")!!.authType)
    }

    @Test
    fun expiredLoginReturnsToMain() {
        val (activity, nav) = openMyInfo()
        openAuthType(activity, nav)
        // An app auth token is stored so the test can show that expiry clears it.
        prefs.edit().putString("authToken", "app-token").apply()
        server.expireAccessTokens()
        // The refresh token is replaced with an encrypted value that was not issued, so after
        // expireAccessTokens the test expects the refresh to fail.
        prefs.edit().putString("refreshToken", SdkKeyUtil.getInstance().encryptKey("unknown")).apply()
        activity.findViewById<View>(R.id.third_option).performClick()
        activity.findViewById<View>(R.id.change_auth_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        assertTrue(shows(activity, R.string.message_expiration_token))
        assertEquals("", prefs.getString("authToken", null))
        // The server still holds 3, so the change to the third option was never applied.
        assertEquals(3, server.user("alice")!!.authType)
    }

    @Test
    fun themeIsSavedAndAppliedAtTheNextStart() {
        val (activity, nav) = openMyInfo()
        activity.findViewById<View>(R.id.layout_theme).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.appThemeFragment })
        activity.findViewById<View>(R.id.first_theme_layout).performClick() // dark
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The dark choice is stored as 2 under "appTheme".
        assertEquals(2, prefs.getInt("appTheme", 0))

        // The mode is reset and Koin stopped, then Application.onCreate runs again as a new
        // process would. Koin refuses to start while a graph is already running, hence stopKoin
        // first. onCreate must read appTheme back and apply dark mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
        app.onCreate() // the next start of the process
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
