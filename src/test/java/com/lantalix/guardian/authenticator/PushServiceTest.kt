/*
 * Starts a registered device on its main screen and builds AuthFirebaseMessagingService with
 * Robolectric, then calls it directly as Firebase would. The token tests check that the splash
 * registers the host's token and that onNewToken sends each new token once. Going offline clears
 * the stored token, and a stored token equal to the host's sends nothing. The push test feeds data
 * messages through push: 1004 and 1005 produce node answers sent to the server, 1020 a health
 * check. An observer added to the shared PushObserverService.observers list records every push in
 * order.
 */
package com.lantalix.guardian.authenticator

import android.os.Looper
import com.evnorio.bsa.sdk.common.DeviceUuidFactory
import com.evnorio.bsa.wooriib.poc.R
import com.google.firebase.messaging.RemoteMessage
import com.lantalix.guardian.authenticator.data.observer.PushObserver
import com.lantalix.guardian.authenticator.data.observer.PushObserverService
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import com.lantalix.guardian.authenticator.presentation.fcm.AuthFirebaseMessagingService
import host.AppHost
import host.ShadowFirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ServerStandIn

// jobs: the FCM token reaches the server; pushes 1004/1005 (verification node) and 1020
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val server = ServerStandIn()
    private val repository get() = GlobalContext.get().get<SharedRepository>()
    private val deviceId get() = DeviceUuidFactory().getDeviceUuid(GuardianApplication.instance)
    /**
     * The number of updateToken requests the server has recorded so far.
     */
    private val updates get() = server.calls.count { it == "updateToken" }

    @After
    fun tearDown() {
        AppHost.close()
        server.close()
        stopKoin()
    }

    /** A registered device on its main screen, and the Firebase host's messaging service. */
    private fun start(): AuthFirebaseMessagingService {
        AppHost.registerDevice(server)
        val (_, nav) = AppHost.launch(server.start())
        assertTrue(AppHost.idleUntil { nav.currentDestination?.id == R.id.registeredMainFragment })
        // buildService(...).create() runs the service's onCreate and hands back the instance, so
        // the tests can call onNewToken and onMessageReceived on it directly.
        return Robolectric.buildService(AuthFirebaseMessagingService::class.java).create().get()
    }

    /** Time for a call that should not come (1 s). */
    private fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * The pairs become the message's data map; if a key repeats, mapOf keeps the later value.
     */
    private fun AuthFirebaseMessagingService.push(vararg data: Pair<String, String>) =
        onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())

    @Test
    fun tokenFromSplashThenNewTokenOnce() {
        val service = start() // no token stored: the splash registers the host's token
        assertTrue(AppHost.idleUntil { server.device(deviceId)!!.fcmToken == ShadowFirebaseMessaging.token })
        // The token is stored locally as well as on the server.
        assertEquals(ShadowFirebaseMessaging.token, repository.getFcmToken())

        service.onNewToken("fcm-new")
        assertTrue(AppHost.idleUntil { server.device(deviceId)!!.fcmToken == "fcm-new" })
        service.onNewToken("fcm-new")
        settle()
        // Two updates: the splash's registration and the first "fcm-new"; the repeated "fcm-new"
        // sends nothing.
        assertEquals(2, updates)
        assertEquals("fcm-new", repository.getFcmToken())

        server.close() // no network: the token is not kept as registered, so the next check registers it
        service.onNewToken("fcm-offline")
        // The token stored locally is cleared rather than kept.
        assertTrue(AppHost.idleUntil { repository.getFcmToken().isEmpty() })
    }

    @Test
    fun splashKeepsTheSameToken() {
        // The stored token already equals the host's, so the splash has nothing to send; settle
        // then allows time for a request that should not come.
        repository.saveFcmToken(ShadowFirebaseMessaging.token)
        start()
        settle()
        assertEquals(0, updates)
    }

    @Test
    fun nodeVerificationAndHealthCheck() {
        val service = start()
        val seen = ArrayList<Map<String, String>>()
        val observer = object : PushObserver {
            override fun onPushReceived(data: Map<String, String>) { seen += data }
        }
        // observers is shared global state, so the finally block removes the test's observer even
        // when an assertion fails.
        PushObserverService.observers += observer
        try {
            // ask holds the channel, target user and client fields that each 1005 push carries.
            val ask = arrayOf("target_channel_key" to "ch-1", "target_user_key" to "bob", "client_key" to "SITE-PLAIN")
            service.push("target" to "1004", "target_channel_key" to "ch-1", "value" to "v1")
            service.push("target" to "1005", "value" to "v1", *ask)
            assertTrue(AppHost.idleUntil { server.nodeAnswers.size == 1 }) // the answers travel apart
            service.push("target" to "1005", "value" to "v2", *ask)
            assertTrue(AppHost.idleUntil { server.nodeAnswers.size == 2 })
            // The 1005 carrying the same value as the earlier 1004 on channel ch-1 is answered
            // YES; the one with a different value gets NO.
            assertEquals(listOf("YES", "NO"), server.nodeAnswers.map { it["result"] })
            // The answer carries the device id, the target user from target_user_key, the result
            // and the client key from client_key.
            assertEquals(mapOf("deviceId" to deviceId, "targetUserKey" to "bob", "result" to "YES", "clientKey" to "SITE-PLAIN"),
                server.nodeAnswers[0])

            service.push("target" to "1020")
            // Exactly one health check, sent with this device's id.
            assertTrue(AppHost.idleUntil { server.healthChecks == listOf(deviceId) })
            // The observer saw all four pushes in the order they arrived, including the 1004 push
            // that produced no answer of its own.
            assertEquals(listOf("1004", "1005", "1005", "1020"), seen.map { it["target"] })
        } finally {
            PushObserverService.observers -= observer
        }
    }
}
