/*
 * Tests the linked-sites screens: listing and unlinking, an expired refresh token, searching, and
 * linking a site in three ways. A site can be linked plainly, with the site's own id and password,
 * or through the site's page in a WebView. openSites() registers and launches the app, gives alice
 * the listed sites on the server, stores a login's tokens where the app reads them and opens the
 * sites menu. Helpers read the top non-dialog fragment's views, and snackbar and toast texts are
 * polled through AppHost.idleUntil while the main looper's clock is moved on.
 */
package com.lantalix.guardian.authenticator

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.sdk.provider.ServiceProvider
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountWebViewViewModel
import host.AppHost
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

// job: linked sites: main's sites menu -> SiteLinkListFragment (unlink) -> SiteSearchFragment -> link three ways
@RunWith(RobolectricTestRunner::class)
class SiteLinkTest {
    private val server = ServerStandIn()
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /** Registered with [linked] sites, logged in as a completed app login leaves it, then main's sites menu. */
    private fun openSites(vararg linked: String) {
        AppHost.registerDevice(server)
        AppHost.launch(server.start()).let { activity = it.first; nav = it.second }
        // The sites are added on the server after launch but before the list screen asks for them.
        server.user("alice")!!.linkedSites += linked
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        // Tokens for alice on this device's UUID.
        val (access, refresh) = server.issueTokens("alice", DeviceUuidFactory().getDeviceUuid(activity))
        // The access token goes to the SDK's auth service and to SharedRepository, and the refresh
        // token goes encrypted into the default preferences, all before the sites menu is opened.
        ServiceProvider.LazyHolder.authService.saveAccessToken(access)
        activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("refreshToken", SdkKeyUtil.getInstance().encryptKey(refresh)).apply()
        GlobalContext.get().get<SharedRepository>().saveAuthToken(access)
        activity.findViewById<View>(R.id.image_third).performClick()
        // Unlike other steps, arrival here is not asserted.
        AppHost.idleUntil { nav.currentDestination?.id == R.id.siteLinkListFragment }
    }

    private fun fragments() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
    /**
     * The last fragment that is not a dialog, so a screen's views can still be read while a dialog
     * is on top.
     */
    private fun top(): Fragment = fragments().last { it !is DialogFragment }
    private fun view(id: Int): View = top().requireView().findViewById(id)
    private fun list() = view(R.id.recyclerView) as RecyclerView
    /**
     * Reads the text of each row the RecyclerView has attached, in order.
     */
    private fun names(id: Int) = list().let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(id).text.toString() } }
    /**
     * Twenty rounds of running the main looper and sleeping 20 ms give about 400 ms of real time
     * for background replies to post back.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Walks the view tree level by level from the decor view and stops when a level has no
     * children; the last snackbar text found is taken.
     */
    private fun snack(): String? = generateSequence(listOf<View>(activity.window.decorView)) { level ->
        level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null }
    }.flatten().lastOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.let { (it as TextView).text.toString() }

    /** The snackbar shows [text] (the one before it given time to leave). */
    private fun shows(text: String) = assertTrue(AppHost.idleUntil {
        // Each poll moves the clock 300 ms, so an earlier snackbar can time out and the new one be
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); snack() == text
    })

    private fun search(text: String) {
        (view(R.id.search_edit_text) as TextView).text = text
        // The search runs on the icon tap, not on text entry.
        view(R.id.search_icon).performClick()
        settle()
    }

    /** Picks the found site [name] and taps the link button. */
    private fun link(name: String, destination: Int) {
        assertTrue(AppHost.idleUntil { names(R.id.text_title).contains(name) })
        // Clicks the row at the name's index, which matches because names lists the attached rows
        // in their order.
        list().getChildAt(names(R.id.text_title).indexOf(name)).performClick()
        settle()
        // The link button is tapped only after settle, so the pick has been applied.
        view(R.id.btn_link).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == destination })
    }

    private fun toSearch() {
        // In these flows, image_back on the current screen leads to siteSearchFragment.
        view(R.id.image_back).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.siteSearchFragment })
    }

    @Test
    fun listThenUnlinkTheSecondSite() {
        openSites("SITE-PLAIN", "SITE-ACCOUNT")
        // Listed in the order the sites were linked.
        assertTrue(AppHost.idleUntil { names(R.id.text_title) == listOf("Plain Site", "Account Site") })
        // btn_connect on a linked row opens the unlink dialog.
        list().getChildAt(1).findViewById<View>(R.id.btn_connect).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.unlinkDialogFragment })
        // The dialog is the last DialogFragment in the nav host.
        fragments().filterIsInstance<DialogFragment>().last().dialog!!.findViewById<View>(R.id.unlink_button).performClick()
        assertTrue(AppHost.idleUntil { names(R.id.text_title) == listOf("Plain Site") })
        assertEquals(setOf("SITE-PLAIN"), server.user("alice")!!.linkedSites)
    }

    @Test
    fun anExpiredRefreshTokenLeadsBackToMain() {
        // Negative lifetimes make both tokens expired from the moment they are issued.
        server.accessTokenTtlMs = -1
        server.refreshTokenTtlMs = -1
        openSites("SITE-PLAIN")
        shows(activity.getString(R.string.message_expiration_token))
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        // The list call fails first and the refresh comes after it; if reIssuanceToken were never
        // called, its index would be -1 and the check would fail.
        assertTrue(server.calls.indexOf("reIssuanceToken") > server.calls.indexOf("getMyLinkSite"))
    }

    @Test
    fun searchEmptyAndNone_thenLinkAPlainSite_refusedThenLinked() {
        openSites("SITE-ACCOUNT")
        toSearch()
        search("")
        shows(activity.getString(R.string.site_link_name_text_empty))
        search("nothing")
        shows(activity.getString(R.string.site_link_search_not_data))
        search("site") // the linked one is left out
        assertTrue(AppHost.idleUntil { names(R.id.text_title) == listOf("Plain Site", "Web Site") })

        // While SITE-PLAIN is in this set, the server turns down a link to it.
        server.refusedLinks += "SITE-PLAIN"
        link("Plain Site", R.id.siteLinkListFragment) // the answer shown, back to the list
        shows(activity.getString(R.string.message_site_link_failed))
        server.refusedLinks.clear()
        toSearch()
        search("plain")
        link("Plain Site", R.id.siteLinkListFragment)
        shows(activity.getString(R.string.message_site_link_success))
        // After the link, both sites are listed.
        assertTrue(AppHost.idleUntil { names(R.id.text_title) == listOf("Plain Site", "Account Site") })
    }

    @Test
    fun linkWithSiteAccount_emptyFields_wrongPassword_refused_linked() {
        openSites()
        toSearch()
        search("account")
        // A site that needs an account opens accountCheckFragment.
        link("Account Site", R.id.accountCheckFragment)
        // Sets both fields, confirms and waits for the toast; the reset clears it so the next wait
        // cannot match the old toast.
        fun confirm(id: String, pw: String, message: Int) {
            (view(R.id.edit_first) as TextView).text = id
            (view(R.id.edit_second) as TextView).text = pw
            view(R.id.confirm_button).performClick()
            assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(message) })
            ShadowToast.reset()
        }
        confirm("", "secret", R.string.message_empty_id)
        confirm("alice", "", R.string.message_empty_password)
        // A wrong password is refused by the site's account check, with its own message rather
        // than the link failure.
        confirm("alice", "wrong", R.string.message_linked_info_failed)
        server.refusedLinks += "SITE-ACCOUNT"
        confirm("alice", "secret", R.string.message_site_link_failed)
        server.refusedLinks.clear()
        (view(R.id.edit_second) as TextView).text = "secret"
        view(R.id.confirm_button).performClick()
        // Success returns to the search screen, where the success snackbar shows.
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.siteSearchFragment })
        shows(activity.getString(R.string.message_site_link_success))
        assertEquals(setOf("SITE-ACCOUNT"), server.user("alice")!!.linkedSites)
    }

    @Test
    fun linkThroughTheSitesPage_failedLogin_notLoggedIn_linked() {
        openSites()
        toSearch()
        search("web")
        link("Web Site", R.id.siteAccountWebViewFragment)
        val webView = view(R.id.webView) as android.webkit.WebView
        // The WebView loads the site's page from the server's base address.
        assertEquals(server.baseUrl + "site/SITE-WEB", shadowOf(webView).lastLoadedUrl)
        // The object the page calls under the name Android; sendResult is how the page hands its
        // answer to the app.
        val page = shadowOf(webView).getJavascriptInterface("Android") as SiteAccountWebViewViewModel.WebAppInterface
        // what the page does: posts the id and password to its site, then hands the answer to the app
        fun pageLogin(id: String, pw: String) {
            // The JSON body the page would post.
            val body = """{"id":"$id","pw":"$pw"}""".toRequestBody("application/json".toMediaType())
            val answer = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "site/SITE-WEB/login").post(body).build())
                .execute().use { it.body!!.string() }
            // Passes the site's own result on together with the user id, as the page would.
            page.sendResult("""{"userId":"$id","result":${org.json.JSONObject(answer).getBoolean("result")}}""")
        }
        pageLogin("webuser", "nope")
        shows(activity.getString(R.string.message_site_link_failed))
        // A false result from the page leads to no link call on the server.
        assertEquals(0, server.calls.count { it == "webViewLinkSite" })
        page.sendResult("""{"userId":"webuser","result":true}""") // a page that never logged the user in
        // A true result without a site login is refused by the server, and the snackbar adds the
        // error code to the failure text.
        shows(activity.getString(R.string.message_site_link_failed) + " errorCode : 3004")
        pageLogin("webuser", "webpass")
        // A real site login lets the link through and returns to the search screen.
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.siteSearchFragment })
        shows(activity.getString(R.string.message_site_link_success))
        assertEquals(setOf("SITE-WEB"), server.user("alice")!!.linkedSites)
    }
}
