/*
 * Robolectric tests of the app's entry points outside the launcher: the home-screen widget
 * providers, the QR widget's device check and the package-replaced receiver. tapWidget has the
 * shadow AppWidgetManager create a widget and click a view of it, and returns the intent that its
 * pending intent started. open creates MainActivity with that intent in a fresh process and reads
 * the destination and arguments the nav graph started on. A SecurityManager that blocks exit lets
 * the receiver's relaunch be observed without the test JVM ending.
 */
package com.lantalix.guardian.authenticator

import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.budiyev.android.codescanner.CodeScanner
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.provider.AppUpdateCheckReceiver
import com.lantalix.guardian.authenticator.presentation.view.widget.OtpWidgetProvider
import com.lantalix.guardian.authenticator.presentation.view.widget.QrOtpWidgetProvider
import com.lantalix.guardian.authenticator.presentation.view.widget.SmallOtpWidgetProvider
import com.lantalix.guardian.authenticator.presentation.view.widget.SmallQrWidgetProvider
import com.lantalix.guardian.authenticator.presentation.view.widget.WidgetProvider
import host.AppHost
import host.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.ServerStandIn
import java.security.Permission

// jobs: the five home-screen widgets open the OTP flow or the QR screen; relaunch after an update
@RunWith(RobolectricTestRunner::class)
class WidgetRelaunchTest {
    private val server = ServerStandIn()
    /**
     * A getter, so each access reads the application instance of the test that is running.
     */
    private val app get() = GuardianApplication.instance

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /** The home screen updates the widget, the user taps [target]: the intent its pending intent starts. */
    private fun tapWidget(provider: Class<out AppWidgetProvider>, layout: Int, target: Int): Intent {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget runs the provider's update and getViewFor inflates the result; the click
        // fires the pending intent, which the shadow application records.
        widgets.getViewFor(widgets.createWidget(provider, layout)).findViewById<View>(target).performClick()
        return shadowOf(app).nextStartedActivity
    }

    /** MainActivity created with [intent] (AppHost.launch with an intent): it opens on [destination]; its arguments. */
    private fun open(intent: Intent, destination: Int): Map<String, Any?> {
        // The key store and the SDK are set up here because the activity is built directly below,
        // against this test's server.
        FakeAndroidKeyStore.install()
        BsaSdk.getInstance().init(app, "YOUR_CLIENT_KEY", server.baseUrl)
        AppHost.newProcess(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Checked right after create with no idling, so the destination must already be chosen
        // during creation.
        assertEquals(destination, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        // Destroyed before the next check; the arguments Bundle is copied into a map first, one
        // entry per key.
        controller.destroy()
        return args.keySet().associateWith { args.get(it) }
    }

    @Test
    fun eachWidgetOpensItsDestination() {
        server.start()
        // check compares only the keys listed here, so any extra arguments in the bundle do not
        // fail the test.
        val otp = R.id.requestAuthFragment to mapOf("loginType" to 4, "clientKey" to "YOUR_CLIENT_KEY",
            "isRedirectAction" to true, "redirectAction" to 3, "viewType" to 1)
        val qr = R.id.qrScanFragment to mapOf("viewType" to 1)
        fun check(expected: Pair<Int, Map<String, Any>>, intent: Intent) =
            assertEquals(expected.second, open(intent, expected.first).filterKeys { it in expected.second })
        check(otp, tapWidget(OtpWidgetProvider::class.java, R.layout.widget_otp_auth, R.id.widget_view))
        check(otp, tapWidget(SmallOtpWidgetProvider::class.java, R.layout.widget_small_otp_auth, R.id.widget_view))
        check(qr, tapWidget(WidgetProvider::class.java, R.layout.widget_qr_auth, R.id.widget_view))
        check(qr, tapWidget(SmallQrWidgetProvider::class.java, R.layout.widget_small_qr_auth, R.id.widget_view))
        // The combined widget has two targets, each tapped separately, and each opens its own
        // destination.
        check(qr, tapWidget(QrOtpWidgetProvider::class.java, R.layout.widget_qr_otp_auth, R.id.img_qr))
        check(otp, tapWidget(QrOtpWidgetProvider::class.java, R.layout.widget_qr_otp_auth, R.id.img_otp))
    }

    // the QR widget's start checks the device first (camera granted)
    @Test
    fun qrWidgetChecksTheDeviceBeforeScanning() {
        server.start()
        // The camera is granted so that the scanner can start once the device check passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val widget = { tapWidget(WidgetProvider::class.java, R.layout.widget_qr_auth, R.id.widget_view) }
        // A lambda, so that each launch gets the intent from a fresh widget tap.
        val nav = AppHost.launch(server.baseUrl, widget()).second
        // The device is not registered yet, so a dialog is shown instead of the scanner; its move
        // button leads to the landing, and no scanner is created.
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }) // unknown device
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_move).performClick()
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.unregisteredFragment })
        assertNull(CodeScanner.getCurrent())

        // Once registered, the same widget reaches the scanner, and the app sends updateToken to
        // the server.
        AppHost.registerDevice(server)
        AppHost.launch(server.baseUrl, widget())
        assertTrue(AppHost.idleUntil { CodeScanner.getCurrent() != null && "updateToken" in server.calls })
    }

    @Test
    fun packageReplacedRelaunchesInNewTask() {
        // ACTION_PACKAGE_ADDED is not acted on: nothing is started.
        AppUpdateCheckReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED))
        assertNull(shadowOf(app).nextStartedActivity)

        // the receiver ends the process after the start: the exit is stopped here
        System.setSecurityManager(object : SecurityManager() {
            // Both permission checks accept everything, so that only checkExit changes behaviour,
            // turning the receiver's exit into a SecurityException.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) {
                AppUpdateCheckReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
            }
        } finally {
            // Removed in finally, so the manager does not stay installed for later tests even when
            // the assertion fails.
            System.setSecurityManager(null)
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The flags are masked, so that other flags set on the intent do not affect the
        // comparison.
        assertEquals(flags, started.flags and flags)
    }
}
