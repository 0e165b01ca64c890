/*
 * Follows the start route from MainActivity against a ServerStandIn. On a fresh install the app
 * waits on the permission notice dialog. After its grant button, the app calls the version check
 * and then the device check, and lands on the unregistered screen because the device was never
 * registered. If the notice was accepted before and the server is gone, the route ends on the
 * offline screen.
 */
package com.lantalix.guardian.authenticator

import android.view.View
import androidx.fragment.app.DialogFragment
import com.evnorio.bsa.wooriib.poc.R
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import org.robolectric.RobolectricTestRunner
import standin.server.ServerStandIn

// job: the start: MainActivity -> splash -> first-run notice -> version and device checks -> landing
@RunWith(RobolectricTestRunner::class)
class MainActivityRouteTest {
    private val server = ServerStandIn()

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    @Test
    fun newDeviceAcceptsNoticeThenLandsUnregistered() {
        // server.start() returns the base the app is pointed at, which is passed straight to
        // launch.
        val (activity, nav) = AppHost.launch(server.start())
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.permissionFragment })
        // The notice is a DialogFragment, the nav host's last child fragment; its button is found
        // in the dialog's window.
        val notice = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.last() as DialogFragment
        notice.dialog!!.findViewById<View>(R.id.grant_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.unregisteredFragment })
        // The calls are recorded in order, and comparing the whole list also proves that no other
        // request was made.
        assertEquals(listOf("versionCheck", "deviceCheck"), server.calls.toList())
    }

    @Test
    fun noServerShowsOffline() {
        GlobalContext.get().get<SharedRepository>().savePermissionGranted() // the notice was accepted before
        // The server is started and then closed, so the app gets a base where nothing answers.
        val base = server.start()
        server.close()
        val (_, nav) = AppHost.launch(base)
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.offlineFragment })
    }
}
