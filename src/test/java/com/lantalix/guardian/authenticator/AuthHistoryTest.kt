/*
 * Every test registers the device on the test server, seeds its user's history, launches the app
 * and reaches the history screen through openHistory. openHistory waits for the registered main
 * screen, stores a login and taps the history button. Results are read either from the bound rows
 * on screen or from the adapter's items, where null marks the loading row. tearDown restores the
 * time zone and closes the app host, server and Koin so the next test starts clean.
 */
package com.lantalix.guardian.authenticator

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.sdk.provider.ServiceProvider
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthHistoryItemBinding
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import com.lantalix.guardian.authenticator.presentation.view.authHistory.AuthHistoryFragment
import com.lantalix.guardian.authenticator.presentation.view.authHistory.AuthHistoryViewModel.AuthHistoryAction
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ServerStandIn
import java.util.TimeZone

// job: authentication history: main's history button -> AuthHistoryFragment -> getAuthHistory pages of 10
@RunWith(RobolectricTestRunner::class)
class AuthHistoryTest {
    private val server = ServerStandIn()
    /**
     * Captured at construction, so a zone changed by one test is restored in tearDown instead of
     * leaking into later tests in the same JVM.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        AppHost.close()
        server.close()
        // Koin refuses a second start, so it is stopped here for the next test's application to
        // start it again.
        stopKoin()
    }

    /**
     * Entries get seq 1 to n in argument order and the name Site n, all with one client key and
     * one timestamp. The user must already exist, or !! throws.
     */
    private fun history(vararg statuses: String) = server.user("alice")!!.history.addAll(statuses.mapIndexed { i, s ->
        mapOf("seq" to i + 1, "clientKey" to "SITE-PLAIN", "clientName" to "Site ${i + 1}", "status" to s,
            "platform" to "CMMAPF001", "regDt" to "2024-01-02 03:04:05")
    })

    /** Logs in as a completed app login leaves it: the SDK's access and refresh tokens, the app's copy. */
    private fun login(activity: Activity) {
        // The tokens are issued for the device UUID the app itself derives from this context.
        val (access, refresh) = server.issueTokens("alice", DeviceUuidFactory().getDeviceUuid(activity))
        ServiceProvider.LazyHolder.authService.saveAccessToken(access)
        prefs(activity).edit().putString("refreshToken", SdkKeyUtil.getInstance().encryptKey(refresh)).apply()
        GlobalContext.get().get<SharedRepository>().saveAuthToken(access)
    }

    /**
     * packageName plus _preferences is the file that getDefaultSharedPreferences uses.
     */
    private fun prefs(activity: Activity) = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)

    /** From the registered main, logged in, the history button. */
    private fun openHistory(activity: Activity, nav: NavController): AuthHistoryFragment {
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        login(activity)
        activity.findViewById<View>(R.id.button_auth_history).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.authHistoryFragment })
        // The visible destination is the last fragment in the NavHostFragment's child manager.
        return (activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.last() as AuthHistoryFragment
    }

    /**
     * Only item bindings count, so rows with any other binding are skipped. Each row reads as
     * name|status|date.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it))
    }.filterIsInstance<FragmentAuthHistoryItemBinding>().map { listOf(it.thirdText.text, it.firstText.text, it.secondText.text).joinToString("|") }

    @Test
    @Config(qualifiers = "h2000dp") // the whole page on the screen
    fun firstPageShowsClientStatusAndLocalDate() {
        // This zone is nine hours ahead of UTC, so a stored 03:04:05 must show as 12:04:05.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"))
        AppHost.registerDevice(server)
        history("CMMASC001", "CMMASC002", "CMMASC003", "CMMASC004")
        val (activity, nav) = AppHost.launch(server.start())
        val fragment = openHistory(activity, nav)
        // Seeded oldest first but shown newest first. CMMASC001 to CMMASC004 appear as Success,
        // Failed, Cancelled and Timed out.
        assertTrue(AppHost.idleUntil { rows(fragment.binding.historyList).size == 4 })
        // newest first, the status as its label, the date in local time
        assertEquals(listOf("Site 4|Timed out|2024-01-02 12:04:05", "Site 3|Cancelled|2024-01-02 12:04:05",
            "Site 2|Failed|2024-01-02 12:04:05", "Site 1|Success|2024-01-02 12:04:05"), rows(fragment.binding.historyList))
        // Four entries fit in one page of 10, so there is a single request.
        assertEquals(1, server.calls.count { it == "getAuthHistory" })
    }

    @Test
    fun scrollingLoadsPagesUntilTheLast() {
        AppHost.registerDevice(server)
        history(*Array(25) { "CMMASC001" })
        val (activity, nav) = AppHost.launch(server.start())
        val fragment = openHistory(activity, nav)
        // The 25 entries arrive as pages of 10, 10 and 5. Scrolling to the last adapter position
        // after each page is what leads to the next request.
        for (shown in listOf(10, 20, 25)) { // the user scrolls to the end of what has come
            assertTrue(AppHost.idleUntil { fragment.adapter.items.filterNotNull().size == shown })
            fragment.binding.historyList.scrollToPosition(fragment.adapter.itemCount - 1)
        }
        AppHost.idleUntil { fragment.adapter.items.last() != null }
        // The short last page ends the loading, so there are three requests and no more.
        assertEquals(3, server.calls.count { it == "getAuthHistory" }) // pages 0, 1, 2 (the last), no fourth
        assertEquals((25 downTo 1).toList(), fragment.adapter.items.filterNotNull().map { it.seq })
    }

    @Test
    fun noHistoryIsEmpty_anExpiredRefreshTokenClearsTheAppToken() {
        AppHost.registerDevice(server)
        val (activity, nav) = AppHost.launch(server.start())
        var fragment = openHistory(activity, nav)
        assertTrue(AppHost.idleUntil { fragment.viewModel.actionEvents.value == AuthHistoryAction.Empty })
        assertEquals(0, fragment.adapter.items.size)

        nav.navigateUp()
        // Negative lifetimes make both tokens expire as soon as they are issued, so the next
        // history request forces a reissue that also fails. The app then stores an empty
        // authToken.
        server.accessTokenTtlMs = -1
        server.refreshTokenTtlMs = -1
        fragment = openHistory(activity, nav)
        assertTrue(AppHost.idleUntil { server.calls.lastOrNull() == "reIssuanceToken" && prefs(activity).getString("authToken", null) == "" })
        assertEquals(0, fragment.adapter.items.size)
    }
}
