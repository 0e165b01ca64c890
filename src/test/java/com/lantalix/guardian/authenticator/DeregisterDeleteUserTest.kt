/*
 * Drives MainActivity under Robolectric against a ServerStandIn to check the two ways out of my
 * info. Deregistering this device and deleting the user both end on the unregistered landing,
 * clear the local sign-in and change what the server holds. An expired session or a failed reply
 * leaves the user where they were. openMyInfo must run first: it builds the shared starting state
 * and puts the app on my info, whose menu deregister and deleteUser depend on. tearDown closes the
 * host, the server and Koin, so each test starts with a fresh application graph.
 */
package com.lantalix.guardian.authenticator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ServerStandIn

// jobs: my info -> deregister this device / delete the user -> unregistered landing
@RunWith(RobolectricTestRunner::class)
class DeregisterDeleteUserTest {
    private val server = ServerStandIn()
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    /**
     * A getter, not a stored value, so the lookup uses whichever Koin graph is running when it is
     * read; when the test object is built, no graph may be running yet.
     */
    private val repository get() = GlobalContext.get().get<SharedRepository>()
    /**
     * The id the server's device records are looked up by, as in server.device(deviceId).
     */
    private val deviceId get() = DeviceUuidFactory().getDeviceUuid(GuardianApplication.instance)

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /** A registered device, logged in to the app (SDK tokens, app auth token, biometric unlock on), on my info. */
    private fun openMyInfo(refreshToken: String? = null) {
        AppHost.registerDevice(server)
        // launch returns the activity and its NavController as a pair; the helpers below need
        // both.
        AppHost.launch(server.start()).let { activity = it.first; nav = it.second }
        reach(R.id.registeredMainFragment)
        // refreshToken replaces only the refresh half, so a test can pair a freshly issued access
        // token with some other refresh token.
        server.issueTokens("alice", deviceId).let { (access, refresh) -> signIn(access, refreshToken ?: refresh) }
        // The app auth token and the biometric flag are set here so that assertSignedOut can later
        // show they were cleared.
        repository.saveAuthToken("app-token")
        repository.setBiometricEnabled()
        tap(R.id.navi_icon_second)
        reach(R.id.myInfoFragment)
    }

    /**
     * Waits through AppHost.idleUntil for the destination. On failure, the message names the
     * destination actually reached by its resource entry name, for example "at
     * registeredMainFragment".
     */
    private fun reach(id: Int) = assertTrue("at ${nav.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }}",
        AppHost.idleUntil { nav.currentDestination?.id == id })

    /**
     * Runs the main looper 20 times with a 20 ms sleep each, about 400 ms. It is for steps where
     * the expected outcome is that nothing changes, so there is no condition to wait on.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick()

    private fun tapInDialog(id: Int) {
        // The open dialog is the nav host's last child fragment, and its views sit in the Dialog's
        // own window; activity.findViewById would not reach them.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        (host.childFragmentManager.fragments.last() as DialogFragment).dialog!!.findViewById<View>(id).performClick()
    }

    private fun deregister() {
        tap(R.id.navi_menu_icon3)
        reach(R.id.deregisterFragment)
        tap(R.id.btn_deregister)
        reach(R.id.deregisterDialogFragment)
        tapInDialog(R.id.confirm_button)
    }

    private fun deleteUser() {
        tap(R.id.layout_delete_user)
        reach(R.id.deleteUserDialogFragment)
        tapInDialog(R.id.cancel_button) // the button labelled "delete" (the layout swaps the names)
    }

    /**
     * Collects the text of every TextView under the decor view, recursing through ViewGroups, and
     * checks for an exact match with the string resource.
     */
    private fun shows(text: Int): Boolean {
        fun texts(v: View): List<CharSequence> = when (v) {
            is TextView -> listOf(v.text)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return activity.getString(text) in texts(activity.window.decorView).map { it.toString() }
    }

    private fun assertSignedOut() {
        // Signed out means three things: an empty SDK access token, biometric unlock off, and an
        // empty authToken in the default shared preferences file (package name plus
        // "_preferences").
        assertEquals("", SdkUtil.getAccessToken())
        assertFalse(repository.isBiometricEnabled())
        assertEquals("", GuardianApplication.instance.getSharedPreferences(
            GuardianApplication.instance.packageName + "_preferences", 0).getString("authToken", ""))
    }

    @Test
    fun deregisterLandsUnregistered() {
        openMyInfo()
        deregister()
        reach(R.id.unregisteredFragment)
        // Deregistering only unlinks the device from its user; the user record stays on the
        // server.
        assertNull(server.device(deviceId)!!.userKey)
        assertTrue(server.user("alice") != null)
        assertSignedOut()
    }

    @Test
    fun deleteUserLandsUnregistered() {
        openMyInfo()
        deleteUser()
        reach(R.id.unregisteredFragment)
        assertNull(server.user("alice"))
        assertNull(server.device(deviceId)!!.userKey)
        assertSignedOut()
    }

    @Test
    fun expiredSessionShowsMessageAndGoesToMain() {
        // The access token is valid, but the refresh token is not the one issued with it. Once the
        // access tokens expire, the test expects the refresh to fail. The app then shows the
        // expiration message and returns to main, and the device stays linked to alice.
        openMyInfo(refreshToken = "rt-unknown")
        server.expireAccessTokens()
        deregister()
        reach(R.id.registeredMainFragment)
        assertTrue(shows(R.string.message_expiration_token))
        assertTrue(server.device(deviceId)!!.userKey == "alice")

        // The activity is still running, so only fresh tokens and a return to my info are needed
        // before the same check is run for delete user.
        openMyInfoAgain()
        server.expireAccessTokens()
        deleteUser()
        reach(R.id.registeredMainFragment)
        assertTrue(server.user("alice") != null)
    }

    /**
     * Stores both tokens encrypted with the SDK key in the SDK's preferences, which the app reads
     * as the signed-in state. apply writes to disk later, but the in-memory values are visible at
     * once.
     */
    private fun signIn(access: String, refresh: String) = SdkUtil.preferences.edit()
        .putString("accessToken", SdkKeyUtil.getInstance().encryptKey(access))
        .putString("refreshToken", SdkKeyUtil.getInstance().encryptKey(refresh)).apply()

    private fun openMyInfoAgain() {
        signIn(server.issueTokens("alice", deviceId).first, "rt-unknown")
        tap(R.id.navi_icon_second)
        reach(R.id.myInfoFragment)
    }

    @Test
    fun failuresStay() {
        openMyInfo()
        // delete needs an access token: without one the tap sends nothing
        val access = SdkUtil.preferences.getString("accessToken", null)
        SdkUtil.preferences.edit().remove("accessToken").apply()
        deleteUser()
        settle()
        // The dialog stays open and, per the next check, no deleteUser request reaches the server.
        assertEquals(R.id.deleteUserDialogFragment, nav.currentDestination?.id)
        assertFalse("deleteUser" in server.calls)
        SdkUtil.preferences.edit().putString("accessToken", access).apply()

        // Only the next deleteUser call fails, with INVALID_INFO. The dialog then closes back to
        // my info, and the user remains on the server.
        server.failNext["deleteUser"] = ServerStandIn.INVALID_INFO
        tapInDialog(R.id.cancel_button)
        reach(R.id.myInfoFragment)
        assertTrue(server.user("alice") != null)

        server.issueTokens("alice", deviceId).let { (a, r) -> signIn(a, r) } // the failed reply made the SDK drop them
        // The deregister failure is shown as a message while the app stays on the deregister
        // screen, not on my info.
        server.failNext["unRegisterDevice"] = ServerStandIn.INVALID_INFO
        deregister()
        assertTrue(AppHost.idleUntil { shows(R.string.message_unregister_failed) })
        assertEquals(R.id.deregisterFragment, nav.currentDestination?.id)
    }
}
