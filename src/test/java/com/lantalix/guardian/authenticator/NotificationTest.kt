/*
 * Runs notifications against a ServerStandIn that starts with two notices. The main screen's
 * new-notice badge shows until the list has been opened. Rows show title, date and hidden detail,
 * and tapping a header reveals the detail. Pages of 10 load on scroll until the last page. rows
 * reads the data bindings of the RecyclerView's laid-out children, so it only sees rows on screen,
 * which is why the first test uses a tall screen. With the 2 server notices plus 10 added, there
 * are 12: the first page shows 10 plus a loading row (11), and the second adds 2 with no loading
 * row (12).
 */
package com.lantalix.guardian.authenticator

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentNotificationItemBinding
import com.lantalix.guardian.authenticator.presentation.view.notification.NotificationFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ServerStandIn
import java.text.SimpleDateFormat
import java.util.Date

// job: notifications: main's bottom navigation (Notice) -> NotificationFragment -> getNotificationDetail pages of 10
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val server = ServerStandIn()

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /**
     * Waits for main, taps the fifth navigation icon and returns the nav host's current child
     * fragment as the notification screen.
     */
    private fun MainActivity.openNotices(nav: NavController): NotificationFragment {
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        findViewById<View>(R.id.navi_icon_fifth).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.notificationFragment })
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last() as NotificationFragment
    }

    /**
     * mapNotNull drops children that have no binding, and filterIsInstance drops bindings of other
     * row layouts, leaving only notice rows.
     */
    private fun rows(fragment: NotificationFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
            .filterIsInstance<FragmentNotificationItemBinding>()
    }

    /**
     * About 400 ms of looper runs, used where the expected result is that no further call or
     * change happens.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    @Config(qualifiers = "h2000dp") // the whole page on the screen
    fun newNoticeBadge_rowsOfTheFirstPage_headerExpands_badgeGoneAfterReading() {
        AppHost.registerDevice(server)
        val (activity, nav) = AppHost.launch(server.start())
        val badge = { activity.findViewById<View>(R.id.view_navi_notice_new)?.visibility }
        assertTrue(AppHost.idleUntil { badge() == View.VISIBLE }) // 2 notices on the server, none seen

        val fragment = activity.openNotices(nav)
        assertTrue(AppHost.idleUntil { rows(fragment).size == 2 })
        // Each row's date text is expected to be today's date in yyyy.MM.dd form.
        val today = SimpleDateFormat("yyyy.MM.dd").format(Date())
        assertEquals(listOf("Maintenance|No maintenance is planned.|$today", "Welcome|The stand-in server is running.\t\u2022 first notice|$today"),
            rows(fragment).map { listOf(it.titleText.text, it.detailText.text, it.contentText.text).joinToString("|") })
        // The second row's detail starts hidden, and only the header tap below shows it.
        assertEquals(View.GONE, rows(fragment)[1].detailText.visibility)
        rows(fragment)[1].headerLayout.performClick()
        assertTrue(AppHost.idleUntil { rows(fragment)[1].detailText.visibility == View.VISIBLE })

        nav.navigateUp() // the count seen is now the server's
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment && badge() == View.GONE })
    }

    @Test
    fun scrollingLoadsTheSecondPageThenStops_noNoticesShowNoRows() {
        AppHost.registerDevice(server)
        // Ten notices on top of the server's two make the first page of 10 full, so a second page
        // is needed.
        repeat(10) { server.addNotice("Notice $it", "<p>text $it</p>") }
        val (activity, nav) = AppHost.launch(server.start())
        var fragment = activity.openNotices(nav)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppHost.idleUntil { fragment.adapter.notifications.size == 11 }) // a page and the loading row
        list.scrollToPosition(10)
        assertTrue(AppHost.idleUntil { fragment.adapter.notifications.size == 12 }) // the last page: no loading row
        list.scrollToPosition(11)
        settle()
        // Exactly three getNotificationDetail calls are expected here: the first, dropped from the
        // comparison, and one per page. The scroll to the last row after the final page adds none.
        assertEquals(listOf("getNotificationDetail", "getNotificationDetail"), server.calls.filter { it == "getNotificationDetail" }.drop(1))
        // After both pages, the last row is Notice 0, the first one added.
        assertEquals("Notice 0", fragment.adapter.notifications.last()!!.notificationTitle)

        server.clearNotices()
        nav.navigateUp()
        fragment = activity.openNotices(nav)
        // The count is awaited because an empty list gives no row change to wait for; clearing,
        // going back and reopening bring the total to five.
        assertTrue(AppHost.idleUntil { server.calls.count { it == "getNotificationDetail" } == 5 })
        settle()
        // Zero means no notice rows and no loading row either.
        assertEquals(0, fragment.adapter.notifications.size)
    }
}
