package standin.server

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// job: the server stand-in's rules, through plain HTTP and websocket calls (sign-up, app login over STOMP, tokens, pushes)
class ServerStandInTest {
    private val server = ServerStandIn().apply { nodeDelayMs = 50 }
    private val base = server.start()
    private val http = OkHttpClient()
    private val gson = Gson()

    @After
    fun tearDown() = server.close()

    @Suppress("UNCHECKED_CAST")
    private fun call(name: String, params: Map<String, Any?> = emptyMap(), get: Boolean = false, token: String? = null): Map<String, Any?> {
        val request = Request.Builder().apply {
            if (get) url(base + name + params.entries.joinToString("&", "?") { "${it.key}=${it.value}" })
            else url(base + name).post(gson.toJson(params).toRequestBody("application/json".toMediaType()))
            token?.let { header("Authorization", "Bearer $it") }
        }.build()
        http.newCall(request).execute().use { return gson.fromJson(it.body!!.string(), Map::class.java) as Map<String, Any?> }
    }

    private fun rtCode(reply: Map<String, Any?>) = (reply["rtCode"] as Double).toInt()
    @Suppress("UNCHECKED_CAST")
    private fun data(reply: Map<String, Any?>) = reply["data"] as Map<String, Any?>

    private fun signUp(userKey: String, email: String, phone: String, deviceId: String): Map<String, Any?> {
        call("sendOtpToEmail", mapOf("clientKey" to "YOUR_CLIENT_KEY", "email" to email))
        val verified = call("verifyOtpByEmail", mapOf("clientKey" to "YOUR_CLIENT_KEY", "email" to email, "authNum" to server.lastCode(email)))
        return call("registerUser", mapOf("userKey" to userKey, "name" to "Tester", "email" to email, "phoneNum" to phone,
            "authType" to 3, "disposeToken" to data(verified)["disposeToken"], "token" to "fcm-$deviceId", "deviceId" to deviceId))
    }

    @Test
    fun signUpRules() {
        assertEquals(0.0, data(call("versionCheck", mapOf("clientAppVersion" to "1.0.1"), get = true))["updateFlag"])
        server.setVersionRule("1.0.1", 2)
        assertEquals(2.0, data(call("versionCheck", mapOf("clientAppVersion" to "1.0.1"), get = true))["updateFlag"])

        assertEquals(0, rtCode(call("isDuplicateEmailOrPhoneNumber", mapOf("verifyType" to "CMMDUP001", "verifyData" to "a@example.com"))))
        call("sendOtpToEmail", mapOf("email" to "a@example.com"))
        val wrong = call("verifyOtpByEmail", mapOf("email" to "a@example.com", "authNum" to "x"))
        assertEquals(false, data(wrong)["result"])
        assertEquals(2013, rtCode(call("registerUser", mapOf("name" to "A", "email" to "a@example.com", "deviceId" to "d1"))))
        assertEquals(0, rtCode(signUp("alice", "a@example.com", "821011112222", "d1")))
        assertEquals(2019, rtCode(call("isDuplicateEmailOrPhoneNumber", mapOf("verifyType" to "CMMDUP001", "verifyData" to "a@example.com"))))
        assertEquals(2009, rtCode(call("isDuplicateUserKey", mapOf("userKey" to "alice"), get = true)))
        assertEquals(2019, rtCode(signUp("bob", "a@example.com", "821033334444", "d2")))
        assertEquals("alice", data(call("deviceCheck", mapOf("deviceId" to "d1"), get = true))["userKey"])
        assertNotEquals(0, rtCode(call("deviceCheck", mapOf("deviceId" to "nope"), get = true)))
    }

    @Test
    fun appLoginOverStompThenTokens() {
        signUp("alice", "a@example.com", "821011112222", "d1")
        val keys = data(call("authRequest", mapOf("clientKey" to "YOUR_CLIENT_KEY", "deviceId" to "d1", "userKey" to "alice", "authPlatform" to "CMMAPF002")))
        val channel = keys["channelKey"] as String
        val frames = LinkedBlockingQueue<String>()
        val ws = http.newWebSocket(Request.Builder().url(base.replace("http://", "ws://") + "/ws/v3/app/websocket?clientKey=YOUR_CLIENT_KEY&deviceId=d1&channelKey=$channel").build(),
            object : WebSocketListener() { override fun onMessage(webSocket: WebSocket, text: String) { frames += text } })
        ws.send("CONNECT\naccept-version:1.2\nhost:127.0.0.1\n\n\u0000")
        assertTrue(frames.poll(5, TimeUnit.SECONDS)!!.startsWith("CONNECTED"))
        ws.send("SUBSCRIBE\nid:sub-0\ndestination:/user/queue\n\n\u0000")
        val start = call("startAuth", mapOf("clientKey" to "YOUR_CLIENT_KEY", "deviceId" to "d1", "enCodeCK" to encrypt(channel, channel),
            "enCodeBK" to encrypt(keys["blockKey"] as String, channel), "enCodeDK" to encrypt("d1", channel)))
        assertTrue((data(start)["authTimeRemaining"] as Double) > 0)
        fun status() = frames.poll(5, TimeUnit.SECONDS)!!.also { assertTrue(it.contains("subscription:sub-0")) }.substringAfter("\n\n").trimEnd('\u0000')
        assertEquals("{\"status\":\"StartVerificationOfNodes\"}", status())
        assertEquals("{\"status\":\"CompleteVerificationOfNodes\"}", status())
        assertEquals(0, rtCode(call("authComplete", mapOf("deviceId" to "d1", "isSecondaryCertification" to true))))
        assertEquals("{\"status\":\"AuthCompleted\"}", status())
        ws.close(1000, null)

        val tokens = data(call("authResult", mapOf("deviceId" to "d1", "channelKey" to channel), get = true))
        val access = tokens["accessToken"] as String
        val linked = call("getMyLinkSite", get = true, token = access)
        assertEquals(0, rtCode(linked))
        assertEquals(access, linked["token"])
        server.expireAccessTokens()
        assertEquals(2100, rtCode(call("getMyLinkSite", get = true, token = access)))
        val reissued = call("reIssuanceToken", mapOf("token" to tokens["refreshToken"]))
        assertEquals(0, rtCode(call("getMyLinkSite", get = true, token = reissued["data"] as String)))
        assertEquals(2105, rtCode(call("reIssuanceToken", mapOf("token" to "bad"))))
    }

    @Test
    fun siteLoginPushThenCancel() {
        signUp("alice", "a@example.com", "821011112222", "d1")
        val channel = server.requestLogin("SITE-PLAIN", "alice")
        val push = server.takePushes("fcm-d1").single()
        assertEquals("1000", push["target"])
        assertEquals(channel, push["channel_key"])
        assertNotNull(push["block_key"])
        assertEquals("Plain Site", push["clientName"])
        assertEquals(true, data(call("isAuthExist", mapOf("userKey" to "alice", "deviceId" to "d1")))["isExist"])
        server.cancelLogin(channel)
        assertEquals("1001", server.takePushes("fcm-d1").single()["target"])
        assertFalse(data(call("isAuthExist", mapOf("userKey" to "alice", "deviceId" to "d1")))["isExist"] as Boolean)
    }

    // as the SDK's SdkUtil.Encrypt does (AES/CBC/PKCS5, key = first 32 chars, IV = first 16)
    private fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.substring(0, 32).toByteArray(), "AES"), IvParameterSpec(key.substring(0, 16).toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }
}
