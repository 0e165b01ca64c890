// Start and test code, not the app's: runs the app in Robolectric (the host) against a server stand-in.
package host

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.sdk.common.SdkKeyUtil
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.sdk.provider.ServiceProvider
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.MainActivity
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import org.koin.core.context.GlobalContext
import standin.server.ServerStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object AppHost {
    private var launched: ActivityController<MainActivity>? = null

    /**
     * Each test has an application of its own, but the SDK keeps its preferences in singletons that outlive it in
     * Robolectric's class loader: after BsaSdk.init, point them at this application's, as a new process would have them.
     */
    fun newProcess(context: Context) {
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        SdkUtil.preferences = preferences
        SdkKeyUtil.getInstance().preferences = preferences
        ServiceProvider.LazyHolder.authService.preferences = preferences
        ServiceProvider.LazyHolder.commonService.preferences = preferences
        ServiceProvider.LazyHolder.userService.preferences = preferences
    }

    /**
     * This device as registered to [userKey] before the run: the stand-in knows the user and the device, the notice
     * was accepted and the sign-up finished here (its TOTP key kept). Returns the TOTP secret key.
     */
    fun registerDevice(server: ServerStandIn, userKey: String = "alice", authType: Int = 3): String {
        val app = GuardianApplication.instance
        val deviceId = DeviceUuidFactory().getDeviceUuid(app)
        val secret = server.seedUser(userKey, "Alice", "$userKey@example.com", "821011112222", deviceId, "fcm-$userKey", authType)
        GlobalContext.get().get<SharedRepository>().run {
            savePermissionGranted()
            saveTotpKey(secret)
        }
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("isFirstRun", false).apply()
        return secret
    }

    /** Points the SDK at [baseUrl] (the AndroidKeyStore stand-in first), then launches MainActivity (with [intent] if given). */
    fun launch(baseUrl: String, intent: Intent? = null): Pair<MainActivity, NavController> {
        FakeAndroidKeyStore.install()
        BsaSdk.getInstance().init(
            GuardianApplication.instance,
            System.getProperty(GuardianApplication.CLIENT_KEY_SETTING, "YOUR_CLIENT_KEY"), baseUrl
        )
        newProcess(GuardianApplication.instance)
        launched = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = launched!!.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity to host.navController
    }

    /**
     * The end of a test's run: the main looper runs what the test left queued (a recreate after a theme change, say),
     * then the launched activity is closed (paused, stopped, destroyed), so its screens go away and nothing that they
     * started posts to a view after the test; then the main looper runs what the closing queued.
     */
    fun close() {
        shadowOf(Looper.getMainLooper()).idle()
        launched?.close()
        launched = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (the SDK's replies arrive from okhttp's threads) until [done] or 10 s. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return done()
    }
}
