/*
 * Drives MainActivity under Robolectric from a registered, biometric-enabled device and presses
 * back twice on the registered main screen, once for each button of the dialog destination that
 * back opens. AppHost seeds the device and launches the app, and its idleUntil runs the main
 * looper between steps. The dialog's buttons are reached through the nav host's child fragments.
 */
package com.lantalix.guardian.authenticator.presentation.view.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.MainActivity
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import host.AppHost
import host.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.server.ServerStandIn

// back on the registered main screen opens TerminateAppDialog (its nav action): cancel stays, terminate ends the task
@RunWith(RobolectricTestRunner::class)
class TerminateAppDialogTest {
    private val server = ServerStandIn()

    /**
     * AppHost.close goes first so the activity's screens are destroyed while the server and Koin
     * still exist; stopKoin goes last so the next test's application does not find a Koin context
     * still running.
     */
    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /**
     * The dialog destination is a DialogFragment in the nav host's child fragment manager, and its
     * buttons live in the dialog's own window, not the activity's. This throws if the last child
     * is not a DialogFragment with a dialog.
     */
    private fun MainActivity.dialogButton(id: Int): View {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return (host.childFragmentManager.fragments.last() as DialogFragment).dialog!!.findViewById(id)
    }

    @Test
    fun cancelStaysOnMainTerminateClearsAndEndsTheTask() {
        FakeAndroidKeyStore.install()
        AppHost.registerDevice(server)
        val repository = GlobalContext.get().get<SharedRepository>()
        repository.setBiometricEnabled() // the user passed the start's biometric check before
        val (activity, nav) = AppHost.launch(server.start())
        // idleUntil gives up after 10 s and returns false, so a splash that never routes here
        // fails this assert.
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.terminateAppDialog })
        // Cancel pops back to the main screen, and the activity keeps running.
        activity.dialogButton(R.id.cancel_button).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.terminateAppDialog })
        // A token saved just before terminate lets the last assert check that terminate overwrote
        // it with an empty string; a removed key would read as null.
        repository.saveAuthToken("token")
        activity.dialogButton(R.id.terminate_button).performClick()
        // isFinishing turns true once finish is called, before the activity is destroyed.
        assertTrue(AppHost.idleUntil { activity.isFinishing })
        // Terminate also clears the biometric flag that was set before launch.
        assertFalse(repository.isBiometricEnabled())
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("authToken", null))
    }
}
