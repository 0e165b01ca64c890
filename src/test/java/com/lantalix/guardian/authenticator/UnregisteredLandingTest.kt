/*
 * Robolectric tests of the landing screen that an unregistered device reaches after start-up: its
 * sign-up and device-register buttons, its two links into the agreement viewer, and the HTML the
 * viewer loads for each locale and night mode. landing marks the permission as granted and waits
 * for unregisteredFragment. tapLink clicks a ClickableSpan in the web_text view, and documents
 * reads back, through WebView shadows, what each of the two web views was last given. The server's
 * call log shows which agreement requests the viewer made.
 */
package com.lantalix.guardian.authenticator

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.NavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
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
import org.robolectric.annotation.Config
import standin.server.ServerStandIn

// jobs: the unregistered landing and the terms/privacy viewer
@RunWith(RobolectricTestRunner::class)
class UnregisteredLandingTest {
    private val server = ServerStandIn()

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    private fun landing(): Pair<MainActivity, NavController> {
        GlobalContext.get().get<SharedRepository>().savePermissionGranted()
        val (activity, nav) = AppHost.launch(server.start())
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.unregisteredFragment })
        return activity to nav
    }

    /**
     * Pops one destination and waits until the landing's web_text view is back in the hierarchy,
     * so that the next lookup finds it.
     */
    private fun back(activity: MainActivity, nav: NavController) {
        nav.popBackStack()
        assertTrue(AppHost.idleUntil { activity.findViewById<View>(R.id.web_text) != null })
    }

    /** Taps the landing's link [index] and returns its text once the terms viewer shows. */
    private fun tapLink(activity: MainActivity, nav: NavController, index: Int): String {
        val view = activity.findViewById<TextView>(R.id.web_text)
        val text = view.text as Spanned
        // getSpans is not guaranteed to return spans in text order, so they are sorted by start
        // offset; index 0 is then the first link in reading order.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }[index]
        link.onClick(view)
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.termsOfServiceFragment })
        // Returns the exact text the span covers, so the tests can check that each link spans just
        // its words.
        return text.substring(text.getSpanStart(link), text.getSpanEnd(link))
    }

    /** The HTML loaded into the terms (service) and privacy (my info) web views. */
    private fun documents(activity: MainActivity, count: Int = 2): List<String?> {
        val views = listOf(R.id.service_web_view, R.id.my_info_web_view).map { shadowOf(activity.findViewById<WebView>(it)) }
        // The wait's result is ignored: if the count is never reached, the unset views come back
        // as null and the caller's assertion fails on them. count is 1 when only one document is
        // expected.
        AppHost.idleUntil { views.count { it.lastLoadDataWithBaseURL != null } == count }
        return views.map { it.lastLoadDataWithBaseURL?.data }
    }

    @Test
    fun landingButtonsAndLinksOpenTheirScreensAndTheViewerReadsEnglish() {
        val (activity, nav) = landing()
        activity.findViewById<View>(R.id.sign_up_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registerUserFragment })
        back(activity, nav)
        activity.findViewById<View>(R.id.device_register_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registerDeviceFragment })
        back(activity, nav)

        assertEquals("Terms of Service", tapLink(activity, nav, 0))
        val (terms, privacy) = documents(activity)
        assertTrue(terms!!, terms.contains("<h1>Terms of service</h1>") && terms.contains("background-color:#F2F5F8"))
        assertTrue(privacy!!, privacy.contains("<h1>Privacy policy</h1>"))
        // One agreement list request, then one detail request for each document shown.
        assertEquals(listOf("versionCheck", "deviceCheck", "getAgreements", "getAgreementDetail", "getAgreementDetail"), server.calls.toList())
        // action_button leaves the viewer; the wait holds until the landing's text is back.
        activity.findViewById<View>(R.id.action_button).performClick()
        assertTrue(AppHost.idleUntil { activity.findViewById<View>(R.id.web_text) != null })

        assertEquals("Privacy Policy", tapLink(activity, nav, 1))
        back(activity, nav)
        // Back on the landing is not consumed by any fragment, so the activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "ko-rKR-night")
    fun koreanLinksFitTheirWordsAndTheViewerReadsKoreanInDarkStyle() {
        val (activity, nav) = landing()
        assertEquals("서비스 약관", tapLink(activity, nav, 0))
        back(activity, nav)
        assertEquals("개인정보 정책", tapLink(activity, nav, 1))
        val (terms, privacy) = documents(activity)
        assertTrue(terms!!, terms.contains("<h1>Terms of service (KR)</h1>") && terms.contains("background-color:#1A1F28"))
        assertTrue(privacy!!, privacy.contains("<h1>Privacy policy (KR)</h1>"))
    }

    @Test
    fun viewerWithoutAPrivacyItemShowsTheTermsAlone() {
        val (activity, nav) = landing()
        // The privacy item is removed after the landing has shown but before the tap, so the list
        // fetched at the tap holds only the terms; the privacy view is never loaded, and only one
        // detail request is made.
        server.removeAgreements("CMMAGR002")
        tapLink(activity, nav, 0)
        val (terms, privacy) = documents(activity, 1)
        assertTrue(terms!!, terms.contains("<h1>Terms of service</h1>"))
        assertEquals(null, privacy)
        assertEquals(1, server.calls.count { it == "getAgreementDetail" })
    }
}
