// Stand-in for the app's server (not the real server): own code written from the calls that the app's SDK makes.
// It serves, on 127.0.0.1 only (okhttp's MockWebServer with a Dispatcher):
// - the 37 REST calls, each at the path of its Retrofit method name (GET /versionCheck?..., POST /registerUser with a
//   JSON object body); a plain argument before the map is a path segment (/reRegisterDeviceUser/<userKey>);
//   replies {"rtCode", "rtMsg", "data"} (+ "token" on the calls sent with "Authorization: Bearer <accessToken>");
// - the STOMP websocket /ws/v3/app/websocket (StompEndpoint) that reports the progress of an authentication;
// - a push queue per FCM token, an outbox of the one-time codes it "mails", and a tiny account page for WEBVIEW sites.
// State lives for one run. Tests and runs seed it and act as the sites through the public members below.
package standin.server

import com.google.gson.GsonBuilder
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.net.InetAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ServerStandIn : Dispatcher(), Closeable {
    companion object {
        // reply codes the app and SDK read
        const val OK = 0
        const val BAD_REQUEST = 2001 // missing parameter (also the user-key check error)
        const val DUPLICATE_USER_KEY = 2009
        const val MISSING_USER_KEY = 2013
        const val DUPLICATE_EMAIL_OR_PHONE = 2019
        const val ACCESS_TOKEN_INVALID = 2100
        const val REFRESH_TOKEN_UNKNOWN = 2105
        const val REFRESH_TOKEN_EXPIRED = 2106
        const val REFRESH_TOKEN_REVOKED = 2107
        const val AUTH_TIMEOUT = 5000
        // the stand-in's own choices
        const val UNKNOWN_USER = 3001
        const val UNKNOWN_DEVICE = 3002
        const val INVALID_INFO = 3003 // data that does not match the user, or a bad dispose token
        const val WRONG_CREDENTIALS = 3004
        const val NO_AUTH_REQUEST = 3005 // no such (open) auth request, QR id or OTP
        const val NOT_FOUND = 3006 // unknown site or agreement, or a site not linked

        const val APP_CLIENT_KEY = "YOUR_CLIENT_KEY" // the client key the app sends for itself
        private val GETS = setOf(
            "versionCheck", "deviceCheck", "findUserKey", "isDuplicateUserKey", "getAgreements", "getAgreementDetail",
            "authResult", "getAuthHistory", "getNotificationDetail", "getMyLinkSite", "getSearchLinkSite"
        )
        private val TOKEN_CALLS = setOf(
            "generateOtp", "cancelOtp", "setAuthType", "getAuthHistory", "deleteUser", "unRegisterDevice",
            "getMyLinkSite", "getSearchLinkSite", "linkSite", "unlinkSite", "webViewLinkSite"
        )
    }

    class User(
        val userKey: String, var name: String, var email: String, var phoneNum: String, var authType: Int,
        val regDt: String, var uptDt: String,
    ) {
        val linkedSites = linkedSetOf<String>()
        val history = ArrayList<Map<String, Any?>>()
    }

    class Device(val deviceId: String, var userKey: String? = null, var fcmToken: String? = null, var secretKey: String? = null)
    class Sent(val to: String, val channel: String, val code: String, val at: Long) // channel: "email" or "sms"
    class Token(val value: String, val userKey: String, val deviceId: String, val expiresAt: Long, var revoked: Boolean = false)
    class Site(val seq: Int, val clientKey: String, val clientName: String, val verifyType: String?, val siteUrl: String,
               val accounts: Map<String, String>)

    class AuthRequest(
        val channelKey: String, val blockKey: String, val userKey: String, val deviceId: String, val clientKey: String,
        val clientName: String, val siteUrl: String, val platform: String, val qrId: String?, val expiresAt: Long,
    ) {
        var state = "REQUESTED" // STARTED, VERIFIED, COMPLETED, CANCELED, FAILED, TIMEOUT
        var tokensIssued = false
        val open get() = state in setOf("REQUESTED", "STARTED", "VERIFIED")
    }

    private val server = MockWebServer()
    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    /**
     * A single daemon thread runs every auth timeout and node-status step, so these run one after
     * another. close() calls shutdownNow, so nothing scheduled runs after close.
     */
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "server-stand-in").apply { isDaemon = true } }
    private val lock = Any()

    // settable rules
    var authTimeoutMs = 60_000L
    var nodeDelayMs = 300L // between startAuth's reply and each node-verification status
    var accessTokenTtlMs = 30 * 60_000L
    var refreshTokenTtlMs = 24 * 60 * 60_000L
    var otpTtlMs = 30 * 60_000L
    var verbose = false
    private val versionRules = HashMap<String, Pair<Int, String>>() // clientAppVersion -> updateFlag, emergencyMessage

    // state
    private val users = LinkedHashMap<String, User>()
    private val devices = HashMap<String, Device>()
    private val outboxList = ArrayList<Sent>()
    private val usedCodes = HashSet<Sent>()
    private val disposeTokens = HashMap<String, Pair<String, Long>>() // token -> verified email or phone, expiry
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Token>()
    private val auths = ArrayList<AuthRequest>()
    private val qrIds = HashMap<String, String>() // qrId -> clientKey (unused)
    private val otps = HashMap<String, Pair<String, Long>>() // login code -> userKey, expiry
    private val pushes = HashMap<String, ArrayList<Map<String, String>>>() // FCM token -> queued data maps
    private val nodeChecks = HashMap<String, MutableSet<String>>() // deviceId -> target user keys it was asked about
    private val sockets = HashMap<String, StompEndpoint>() // channelKey -> open socket
    private val sites = LinkedHashMap<String, Site>()
    private val siteTokens = HashMap<String, String>() // site token (verifyLinkSite) -> clientKey
    private val webLogins = HashSet<String>() // "clientKey/userId" that logged in on a WEBVIEW site's page
    private val notices = ArrayList<Map<String, Any?>>()
    private val agreements = ArrayList<Map<String, Any?>>()
    private var historySeq = 0

    /** Client keys of the sites whose linkSite the server refuses (INVALID_INFO). */
    val refusedLinks: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    /** Every node-verification answer received: deviceId, targetUserKey, result, clientKey. */
    val nodeAnswers = ArrayList<Map<String, String?>>()

    /** The names of the REST calls served, in order. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Device ids that sent a health check. */
    val healthChecks = ArrayList<String>()

    /** Call name -> reply code: the next such call is answered with that code instead (for error paths). */
    val failNext: MutableMap<String, Int> = java.util.Collections.synchronizedMap(HashMap())

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    /** Starts on 127.0.0.1 (port 0: a free one), seeds agreements, notices and sites, and returns the base URL. */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        seed()
        return baseUrl
    }

    override fun close() {
        timer.shutdownNow()
        server.shutdown()
    }

    // ---- what runs and tests use ------------------------------------------------------------------------------

    fun outbox(): List<Sent> = synchronized(lock) { outboxList.toList() }

    /** The last one-time code sent to an email address or phone number. */
    fun lastCode(to: String): String? = synchronized(lock) { outboxList.lastOrNull { it.to == to }?.code }

    /** Takes (and removes) the pushes queued for an FCM token, oldest first. */
    fun takePushes(fcmToken: String): List<Map<String, String>> = synchronized(lock) { pushes.remove(fcmToken) ?: emptyList() }

    fun setVersionRule(clientAppVersion: String, updateFlag: Int, emergencyMessage: String = "") = synchronized(lock) {
        versionRules[clientAppVersion] = updateFlag to emergencyMessage
    }

    fun user(userKey: String): User? = synchronized(lock) { users[userKey] }

    fun device(deviceId: String): Device? = synchronized(lock) { devices[deviceId] }

    fun socket(channelKey: String): StompEndpoint? = synchronized(lock) { sockets[channelKey] }

    /** Registers a user on a device without the sign-up calls; returns the TOTP secret key. */
    fun seedUser(userKey: String, name: String, email: String, phoneNum: String, deviceId: String, fcmToken: String?,
                 authType: Int = 3): String = synchronized(lock) {
        val now = dt(now())
        users[userKey] = User(userKey, name, email, phoneNum, authType, now, now)
        bindDevice(userKey, deviceId, fcmToken)
    }

    /** Issues an access and a refresh token for a user's device, as a completed app login does. */
    fun issueTokens(userKey: String, deviceId: String): Pair<String, String> = synchronized(lock) { tokens(userKey, deviceId) }

    /** Makes every access token expire now (the next token call answers 2100). */
    fun expireAccessTokens() = synchronized(lock) {
        // Each access token keeps its value and revoked flag, but its expiry becomes 0, so
        // tokenUser sees expiresAt < now and returns null. Refresh tokens are untouched, so
        // reIssuanceToken still succeeds afterwards.
        accessTokens.replaceAll { _, t -> Token(t.value, t.userKey, t.deviceId, 0, t.revoked) }
    }

    fun addSite(clientKey: String, clientName: String, verifyType: String?, accounts: Map<String, String> = emptyMap()) =
        synchronized(lock) {
            sites[clientKey] = Site(sites.size + 1, clientKey, clientName, verifyType, baseUrl + "site/$clientKey", accounts)
        }

    /** Drops the agreements of [type] (CMMAGR001 terms, CMMAGR002 privacy) in both languages. */
    fun removeAgreements(type: String) = synchronized(lock) { agreements.removeAll { it["type"] == type } }

    fun addNotice(title: String, content: String, patchType: String = "CMMPTN002") = synchronized(lock) {
        notices += mapOf(
            "seq" to notices.size + 1, "title" to title, "content" to content, "patchType" to patchType,
            "version" to "1.0.1", "regUserName" to "admin", "deployDt" to dt(now()), "regDt" to dt(now())
        )
    }

    fun clearNotices() = synchronized(lock) { notices.clear() }

    /**
     * A site asks to log its user in: opens an auth request and queues the login push (target 1000) for the user's
     * device. Returns the channel key. otpView adds isOtpAuth (the app then shows a one-time code).
     */
    fun requestLogin(clientKey: String, userKey: String, otpView: Boolean = false): String = synchronized(lock) {
        val site = sites[clientKey] ?: error("unknown site $clientKey")
        val device = devices.values.firstOrNull { it.userKey == userKey } ?: error("user $userKey has no device")
        val auth = openAuth(userKey, device.deviceId, site.clientKey, site.clientName, site.siteUrl, "CMMAPF001", null)
        val push = mutableMapOf(
            "target" to "1000", "client_key" to site.clientKey, "clientName" to site.clientName,
            "channel_key" to auth.channelKey, "block_key" to auth.blockKey, "siteUrl" to site.siteUrl
        )
        if (otpView) push["isOtpAuth"] = "true"
        push(device, push)
        auth.channelKey
    }

    /** The site withdraws its login request: AuthCanceled on the socket, push 1001 to the device. */
    fun cancelLogin(channelKey: String) = synchronized(lock) {
        val auth = auths.firstOrNull { it.channelKey == channelKey && it.open } ?: return@synchronized
        end(auth, "CANCELED", "CMMASC003", "AuthCanceled")
        devices[auth.deviceId]?.let { push(it, mapOf("target" to "1001", "client_key" to auth.clientKey, "channel_key" to channelKey)) }
    }

    /** A site shows a QR code for a login; returns its text (otpauth://totp/<clientKey>&...:<qrId>?...). */
    fun createQr(clientKey: String): String = synchronized(lock) {
        val site = sites[clientKey] ?: error("unknown site $clientKey")
        val qrId = UUID.randomUUID().toString()
        qrIds[qrId] = clientKey
        "otpauth://totp/${site.clientKey}&site=${site.clientName.replace(' ', '_')}:$qrId?issuer=stand-in"
    }

    fun authRequest(channelKey: String): AuthRequest? = synchronized(lock) { auths.firstOrNull { it.channelKey == channelKey } }

    /** The last auth request opened for a device (a QR or app login has no channel key the test knows). */
    fun lastAuthRequest(deviceId: String): AuthRequest? = synchronized(lock) { auths.lastOrNull { it.deviceId == deviceId } }

    /** The one-time login codes (generateOtp) issued to a user and not cancelled. */
    fun loginCodes(userKey: String): List<String> = synchronized(lock) { otps.filterValues { it.first == userKey }.keys.toList() }

    // ---- HTTP ---------------------------------------------------------------------------------------------------

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.pathSegments.filter { it.isNotEmpty() }
        if (path.take(4) == listOf("ws", "v3", "app", "websocket")) {
            return MockResponse().withWebSocketUpgrade(StompEndpoint(url.queryParameter("channelKey"), url.queryParameter("deviceId"),
                { s -> synchronized(lock) { s.channelKey?.let { sockets[it] = s } } },
                { s -> synchronized(lock) { s.channelKey?.let { sockets.remove(it, s) } } }))
        }
        if (path.firstOrNull() == "site" && path.size >= 2) return sitePage(request, path)
        val name = path.firstOrNull() ?: return MockResponse().setResponseCode(404)
        calls += name
        // Every name in GETS must arrive as GET and every other name as POST; a mismatch answers
        // 405. The name is already recorded in calls by this point, so a 405 still shows up there.
        if ((request.method == "GET") != (name in GETS)) return MockResponse().setResponseCode(405)
        val params = if (request.method == "GET") query(url) else body(request.body.readUtf8())
        val bearer = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim()
        val reply = synchronized(lock) {
            val user = if (name in TOKEN_CALLS) tokenUser(bearer) else null
            // The forced code is taken once and is checked before the token, so it wins over 2100
            // and even over an unknown call name.
            val failure = failNext.remove(name)
            if (failure != null) err(failure)
            else if (name in TOKEN_CALLS && user == null) err(ACCESS_TOKEN_INVALID)
            else handle(name, path.drop(1), P(params), user)?.also { if (name in TOKEN_CALLS) it["token"] = bearer }
        } ?: return MockResponse().setResponseCode(404)
        log("$name ${params.keys} -> ${reply["rtCode"]}")
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(reply))
    }

    private class P(val m: Map<String, Any?>) {
        fun s(k: String): String? = when (val v = m[k]) {
            null -> null
            is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
            else -> v.toString()
        }
        fun i(k: String, d: Int) = s(k)?.toIntOrNull() ?: d
        fun b(k: String) = s(k)?.toBoolean() ?: false
    }

    private fun handle(name: String, args: List<String>, p: P, user: User?): MutableMap<String, Any?>? = when (name) {
        "versionCheck" -> {
            val (flag, message) = versionRules[p.s("clientAppVersion")] ?: (0 to "")
            ok(mapOf("seq" to 1, "packageName" to p.s("packageName"), "os" to p.s("os"), "version" to "1.0.1",
                "updateFlag" to flag, "storeUrl" to "", "regDt" to dt(now()), "emergencyMessage" to message))
        }
        "deviceCheck" -> devices[p.s("deviceId")]?.userKey?.let { users[it] }?.let { ok(member(it)) } ?: err(UNKNOWN_DEVICE)
        "isDuplicateEmailOrPhoneNumber" -> {
            val data = p.s("verifyData")?.trim()
            when {
                data.isNullOrEmpty() -> err(BAD_REQUEST)
                users.values.any { same(it.email, data) || it.phoneNum == data } -> err(DUPLICATE_EMAIL_OR_PHONE)
                else -> ok()
            }
        }
        "isDuplicateUserKey" -> {
            val key = p.s("userKey")?.trim()
            when {
                key.isNullOrEmpty() -> err(BAD_REQUEST)
                key in users -> err(DUPLICATE_USER_KEY)
                else -> ok()
            }
        }
        "sendOtpToEmail" -> p.s("email")?.let { send(it.trim().lowercase(), "email"); ok(mapOf("result" to true, "authType" to 0)) } ?: err(BAD_REQUEST)
        "sendOtpToSms" -> p.s("phoneNum")?.let { send(it.trim(), "sms"); ok(mapOf("result" to true, "authType" to 0)) } ?: err(BAD_REQUEST)
        "sendOtpByRegisterDevice" -> {
            val u = p.s("userKey")?.let { users[it] }
                ?: users.values.firstOrNull { same(it.email, p.s("email")) || it.phoneNum == p.s("phoneNum") }
            when {
                u == null -> err(UNKNOWN_USER)
                !matches(u, p) -> err(INVALID_INFO)
                else -> {
                    val sms = p.s("otpType") == "sms" || p.s("verifyType") == "CMMDUP002"
                    if (sms) send(u.phoneNum, "sms") else send(u.email.lowercase(), "email")
                    ok(mapOf("result" to true, "authType" to u.authType))
                }
            }
        }
        "verifyOtpByEmail" -> verifyOtp(p.s("email")?.trim()?.lowercase(), p.s("authNum"))
        "verifyOtpBySms" -> verifyOtp(p.s("phoneNum")?.trim(), p.s("authNum"))
        "findUserKey" -> {
            val data = p.s("verifyData")?.trim()
            val u = users.values.firstOrNull { same(it.email, data) || it.phoneNum == data }
            when {
                !disposeValid(p.s("disposeToken"), data) -> err(INVALID_INFO)
                u == null -> err(UNKNOWN_USER)
                else -> ok(mapOf("userKey" to u.userKey, "name" to u.name))
            }
        }
        "registerUser" -> register(p)
        "reRegisterDeviceUser" -> reRegister(args.firstOrNull(), p)
        "getAgreements" -> ok(agreements.filter { p.s("lang") == null || it["lang"] == p.s("lang") }.map { it - "content" - "regUserName" - "subCltBhv" })
        "getAgreementDetail" -> agreements.firstOrNull { it["seq"].toString() == args.getOrNull(1) }?.let { ok(it - "customizable") } ?: err(NOT_FOUND)
        "updateToken" -> p.s("deviceId")?.let { id ->
            devices.getOrPut(id) { Device(id) }.fcmToken = p.s("token"); ok()
        } ?: err(BAD_REQUEST)
        "deviceHealthCheck" -> devices[p.s("deviceId")]?.let { d ->
            p.s("fcmToken")?.let { d.fcmToken = it }; healthChecks += d.deviceId; ok()
        } ?: err(UNKNOWN_DEVICE)
        "nodeVerify" -> {
            nodeAnswers += mapOf("deviceId" to p.s("deviceId"), "targetUserKey" to p.s("targetUserKey"),
                "result" to p.s("result"), "clientKey" to p.s("clientKey"))
            if (nodeChecks[p.s("deviceId")]?.remove(p.s("targetUserKey")) == true) ok() else err(NO_AUTH_REQUEST)
        }
        "reIssuanceToken" -> {
            val t = refreshTokens[p.s("token")]
            when {
                t == null -> err(REFRESH_TOKEN_UNKNOWN)
                t.revoked -> err(REFRESH_TOKEN_REVOKED)
                t.expiresAt < now() -> err(REFRESH_TOKEN_EXPIRED)
                else -> ok(newAccessToken(t.userKey, t.deviceId))
            }
        }
        "authRequest" -> authRequest(p)
        "startAuth" -> startAuth(p)
        "authComplete" -> {
            val auth = current(p.s("deviceId"))
            when {
                auth == null || auth.state == "REQUESTED" -> err(NO_AUTH_REQUEST)
                auth.expiresAt < now() -> { end(auth, "TIMEOUT", "CMMASC004", "AuthTimeout"); err(AUTH_TIMEOUT) }
                auth.state != "VERIFIED" -> err(NO_AUTH_REQUEST)
                else -> { end(auth, "COMPLETED", "CMMASC001", "AuthCompleted"); ok() }
            }
        }
        "authResult" -> {
            val auth = auths.firstOrNull { it.channelKey == p.s("channelKey") && it.deviceId == p.s("deviceId") }
            if (auth == null || auth.state != "COMPLETED" || auth.tokensIssued) err(NO_AUTH_REQUEST).also { it["data"] = "" }
            else {
                auth.tokensIssued = true
                val (access, refresh) = tokens(auth.userKey, auth.deviceId)
                ok(mapOf("accessToken" to access, "refreshToken" to refresh))
            }
        }
        "authCancel" -> current(p.s("deviceId"))?.let { end(it, "CANCELED", "CMMASC003", "AuthCanceled"); ok() } ?: err(NO_AUTH_REQUEST)
        "isAuthExist" -> {
            val auth = auths.lastOrNull { it.deviceId == p.s("deviceId") && it.userKey == p.s("userKey") && it.state == "REQUESTED" &&
                it.qrId == null && it.clientKey in sites && it.expiresAt > now() }
            when {
                p.s("userKey") !in users -> err(UNKNOWN_USER)
                auth == null -> ok(mapOf("isExist" to false))
                else -> ok(mapOf("isExist" to true, "clientKey" to auth.clientKey, "clientName" to auth.clientName,
                    "siteURL" to auth.siteUrl, "timeout" to ((auth.expiresAt - now()) / 1000).toString()))
            }
        }
        "generateOtp" -> {
            val code = digits(6)
            // A login code lives a fixed 60 s, not otpTtlMs, and is keyed by the code itself. If
            // two users draw the same six digits, the later one replaces the earlier.
            otps[code] = user!!.userKey to now() + 60_000
            ok(code)
        }
        "cancelOtp" -> if (otps[args.firstOrNull()]?.first == user!!.userKey) { otps.remove(args[0]); ok() } else err(NO_AUTH_REQUEST)
        "setAuthType" -> {
            user!!.authType = p.i("authType", user.authType)
            user.uptDt = dt(now())
            ok(mapOf("authType" to user.authType))
        }
        "getAuthHistory" -> page(user!!.history.asReversed(), p)
        "getNotificationDetail" -> page(notices.filter { p.s("patchType") == null || it["patchType"] == p.s("patchType") }.asReversed(), p)
        "deleteUser" -> {
            users.remove(user!!.userKey)
            devices.values.filter { it.userKey == user.userKey }.forEach { it.userKey = null; it.secretKey = null }
            revokeTokens(user.userKey)
            ok()
        }
        "unRegisterDevice" -> if (args.firstOrNull() != user!!.userKey) err(INVALID_INFO) else {
            devices.values.filter { it.userKey == user.userKey }.forEach { it.userKey = null; it.secretKey = null }
            revokeTokens(user.userKey)
            ok()
        }
        "getMyLinkSite" -> ok(sites.values.filter { it.clientKey in user!!.linkedSites }.map { siteJson(it, true) })
        "getSearchLinkSite" -> ok(sites.values.filter { it.clientName.contains(p.s("clientName") ?: "", ignoreCase = true) }
            .map { siteJson(it, it.clientKey in user!!.linkedSites) })
        "linkSite" -> {
            val site = sites[p.s("clientKey")]
            when {
                site == null -> err(NOT_FOUND)
                site.clientKey in refusedLinks -> err(INVALID_INFO)
                site.verifyType != null && siteTokens[p.s("siteToken")] != site.clientKey -> err(WRONG_CREDENTIALS)
                else -> { siteTokens.remove(p.s("siteToken")); user!!.linkedSites += site.clientKey; ok(true) }
            }
        }
        "verifyLinkSite" -> {
            val site = sites[p.s("clientKey")]
            when {
                site == null -> err(NOT_FOUND)
                site.verifyType == null || site.verifyType == "WEBVIEW" -> err(NOT_FOUND)
                p.s("id").isNullOrEmpty() || site.accounts[p.s("id")] != p.s("pw") -> err(WRONG_CREDENTIALS)
                else -> ok().also { val token = "st-" + UUID.randomUUID(); siteTokens[token] = site.clientKey; it["token"] = token }
            }
        }
        "unlinkSite" -> if (user!!.linkedSites.remove(args.firstOrNull())) ok(true) else err(NOT_FOUND)
        "webViewLinkSite" -> {
            val site = sites[p.s("clientKey")]
            when {
                site == null || site.verifyType != "WEBVIEW" -> err(NOT_FOUND)
                p.s("userKey") != user!!.userKey -> err(INVALID_INFO)
                !p.b("result") || !webLogins.remove("${site.clientKey}/${p.s("userId")}") -> err(WRONG_CREDENTIALS)
                else -> { user.linkedSites += site.clientKey; ok(true) }
            }
        }
        else -> null
    }

    // ---- registration -------------------------------------------------------------------------------------------

    private fun register(p: P): MutableMap<String, Any?> {
        val userKey = p.s("userKey")?.trim()
        val email = p.s("email")?.trim() ?: ""
        val phone = p.s("phoneNum")?.trim() ?: ""
        val deviceId = p.s("deviceId")
        return when {
            userKey.isNullOrEmpty() -> err(MISSING_USER_KEY)
            userKey in users -> err(DUPLICATE_USER_KEY)
            users.values.any { (email.isNotEmpty() && same(it.email, email)) || (phone.isNotEmpty() && it.phoneNum == phone) } ->
                err(DUPLICATE_EMAIL_OR_PHONE)
            deviceId.isNullOrEmpty() || p.s("name").isNullOrEmpty() -> err(BAD_REQUEST)
            !disposeValid(p.s("disposeToken"), email) && !disposeValid(p.s("disposeToken"), phone) -> err(INVALID_INFO)
            else -> {
                disposeTokens.remove(p.s("disposeToken"))
                val now = dt(now())
                users[userKey] = User(userKey, p.s("name")!!, email, phone, p.i("authType", 3), now, now)
                ok(mapOf("secretKey" to bindDevice(userKey, deviceId, p.s("token"))))
            }
        }
    }

    private fun reRegister(userKey: String?, p: P): MutableMap<String, Any?> {
        val u = userKey?.let { users[it] }
        val deviceId = p.s("deviceId")
        return when {
            userKey.isNullOrEmpty() -> err(MISSING_USER_KEY)
            u == null -> err(UNKNOWN_USER)
            !matches(u, p) -> err(INVALID_INFO)
            deviceId.isNullOrEmpty() -> err(BAD_REQUEST)
            !disposeValid(p.s("disposeToken"), u.email) && !disposeValid(p.s("disposeToken"), u.phoneNum) -> err(INVALID_INFO)
            else -> {
                disposeTokens.remove(p.s("disposeToken"))
                devices.values.filter { it.userKey == u.userKey }.forEach { it.userKey = null; it.secretKey = null }
                revokeTokens(u.userKey)
                u.uptDt = dt(now())
                ok(mapOf("secretKey" to bindDevice(u.userKey, deviceId, p.s("token"))))
            }
        }
    }

    /** The name, email and phone number sent (where sent) are the user's. */
    private fun matches(u: User, p: P) = (p.s("name") == null || p.s("name") == u.name) &&
        (p.s("email") == null || same(p.s("email"), u.email)) && (p.s("phoneNum") == null || p.s("phoneNum") == u.phoneNum)

    private fun bindDevice(userKey: String, deviceId: String, fcmToken: String?): String {
        val device = devices.getOrPut(deviceId) { Device(deviceId) }
        device.userKey?.let { old -> if (old != userKey) revokeTokens(old) }
        device.userKey = userKey
        if (fcmToken != null) device.fcmToken = fcmToken
        device.secretKey = base32(random.bytes(10))
        return device.secretKey!!
    }

    private fun send(to: String, channel: String) {
        val code = digits(6)
        outboxList += Sent(to, channel, code, now())
        log("one-time code for $to by $channel: $code")
    }

    private fun verifyOtp(to: String?, authNum: String?): MutableMap<String, Any?> {
        if (to.isNullOrEmpty() || authNum.isNullOrEmpty()) return err(BAD_REQUEST)
        val sent = outboxList.lastOrNull { it.to == to }
        // Only the latest code sent to an address is checked, so an earlier code fails even while
        // it is unexpired. A failure still replies rtCode 0, with result false and a null
        // disposeToken.
        if (sent == null || sent in usedCodes || sent.code != authNum.trim() || sent.at + otpTtlMs < now()) {
            return ok(mapOf("result" to false, "disposeToken" to null))
        }
        usedCodes += sent // one use only
        val token = "dt-" + UUID.randomUUID()
        disposeTokens[token] = to to now() + otpTtlMs
        return ok(mapOf("result" to true, "disposeToken" to token))
    }

    private fun disposeValid(token: String?, to: String?): Boolean {
        val (verified, until) = disposeTokens[token] ?: return false
        return !to.isNullOrEmpty() && (verified == to || same(verified, to)) && until > now()
    }

    // ---- authentication -----------------------------------------------------------------------------------------

    private fun openAuth(userKey: String, deviceId: String, clientKey: String, clientName: String, siteUrl: String,
                         platform: String, qrId: String?): AuthRequest {
        // Requests this replaces are only set to CANCELED. Unlike end(), this writes no history
        // row and sends no socket status.
        auths.filter { it.deviceId == deviceId && it.open }.forEach { it.state = "CANCELED" } // one open request a device
        val auth = AuthRequest(hex(16), hex(16), userKey, deviceId, clientKey, clientName, siteUrl, platform, qrId, now() + authTimeoutMs)
        auths += auth
        // The timeout ends the request only while it is still open. After a completion, cancel or
        // failure it does nothing, and it still runs until then even if authTimeoutMs changes
        // later.
        timer.schedule(Runnable {
            synchronized(lock) { if (auth.open) end(auth, "TIMEOUT", "CMMASC004", "AuthTimeout") }
        }, authTimeoutMs, TimeUnit.MILLISECONDS)
        return auth
    }

    private fun authRequest(p: P): MutableMap<String, Any?> {
        val u = users[p.s("userKey")] ?: return err(UNKNOWN_USER)
        val deviceId = p.s("deviceId")
        if (deviceId == null || devices[deviceId]?.userKey != u.userKey) return err(UNKNOWN_DEVICE)
        val qrId = p.s("qrId")
        val auth = if (qrId != null) {
            val site = qrIds.remove(qrId)?.let { sites[it] } ?: return err(NO_AUTH_REQUEST)
            openAuth(u.userKey, deviceId, site.clientKey, site.clientName, site.siteUrl, "CMMAPF001", qrId)
        } else {
            val clientKey = p.s("clientKey") ?: APP_CLIENT_KEY
            openAuth(u.userKey, deviceId, clientKey, sites[clientKey]?.clientName ?: "Authenticator app", "",
                p.s("authPlatform") ?: "CMMAPF002", null)
        }
        return ok(mapOf("channelKey" to auth.channelKey, "blockKey" to auth.blockKey))
    }

    private fun startAuth(p: P): MutableMap<String, Any?> {
        val deviceId = p.s("deviceId")
        val auth = current(deviceId) ?: return err(NO_AUTH_REQUEST)
        if (auth.expiresAt < now()) { end(auth, "TIMEOUT", "CMMASC004", "AuthTimeout"); return err(AUTH_TIMEOUT) }
        if (auth.state != "REQUESTED" || auth.qrId != p.s("qrId")) return err(NO_AUTH_REQUEST)
        auth.state = "STARTED"
        // the device proves it holds the channel and block keys: each is sent AES-encrypted with the channel key
        val proven = decrypt(p.s("enCodeCK"), auth.channelKey) == auth.channelKey &&
            decrypt(p.s("enCodeBK"), auth.channelKey) == auth.blockKey && decrypt(p.s("enCodeDK"), auth.channelKey) == deviceId
        askNodes(auth)
        // With nodeDelayMs 300, the start status goes out at 300 ms and the verdict at 600 ms. A
        // status is dropped if no socket is registered under the channel key at that moment.
        timer.schedule(Runnable { synchronized(lock) { if (auth.state == "STARTED") sockets[auth.channelKey]?.status("StartVerificationOfNodes") } },
            nodeDelayMs, TimeUnit.MILLISECONDS)
        timer.schedule(Runnable {
            synchronized(lock) {
                if (auth.state != "STARTED") return@synchronized
                if (proven) { auth.state = "VERIFIED"; sockets[auth.channelKey]?.status("CompleteVerificationOfNodes") }
                else end(auth, "FAILED", "CMMASC002", "AuthFailed")
            }
        }, 2 * nodeDelayMs, TimeUnit.MILLISECONDS)
        return ok(mapOf("authTimeRemaining" to (auth.expiresAt - now()).toInt(), "clientKey" to auth.clientKey))
    }

    /** Asks the other users' devices to keep and then check a value for this channel (pushes 1004 and 1005). */
    private fun askNodes(auth: AuthRequest) {
        val value = hex(8)
        devices.values.filter { it.userKey != null && it.userKey != auth.userKey && it.fcmToken != null }.forEach { node ->
            push(node, mapOf("target" to "1004", "target_channel_key" to auth.channelKey, "value" to value))
            push(node, mapOf("target" to "1005", "target_channel_key" to auth.channelKey, "value" to value,
                "target_user_key" to auth.userKey, "client_key" to auth.clientKey))
            nodeChecks.getOrPut(node.deviceId) { HashSet() } += auth.userKey
        }
    }

    private fun current(deviceId: String?) = auths.lastOrNull { it.deviceId == deviceId && it.open }

    private fun end(auth: AuthRequest, state: String, historyStatus: String, socketStatus: String) {
        auth.state = state
        users[auth.userKey]?.history?.add(mapOf("seq" to ++historySeq, "clientKey" to auth.clientKey, "clientName" to auth.clientName,
            "status" to historyStatus, "platform" to auth.platform, "regDt" to dt(now())))
        sockets[auth.channelKey]?.status(socketStatus)
    }

    private fun push(device: Device, data: Map<String, String>) {
        val token = device.fcmToken ?: return
        pushes.getOrPut(token) { ArrayList() } += data
        log("push to ${device.deviceId}: $data")
    }

    // ---- tokens -------------------------------------------------------------------------------------------------

    private fun tokens(userKey: String, deviceId: String): Pair<String, String> {
        val refresh = Token("rt-" + UUID.randomUUID(), userKey, deviceId, now() + refreshTokenTtlMs)
        refreshTokens[refresh.value] = refresh
        return newAccessToken(userKey, deviceId) to refresh.value
    }

    private fun newAccessToken(userKey: String, deviceId: String): String {
        val access = Token("at-" + UUID.randomUUID(), userKey, deviceId, now() + accessTokenTtlMs)
        accessTokens[access.value] = access
        return access.value
    }

    private fun tokenUser(bearer: String?): User? {
        val t = accessTokens[bearer] ?: return null
        return if (t.revoked || t.expiresAt < now()) null else users[t.userKey]
    }

    private fun revokeTokens(userKey: String) {
        accessTokens.values.filter { it.userKey == userKey }.forEach { it.revoked = true }
        refreshTokens.values.filter { it.userKey == userKey }.forEach { it.revoked = true }
    }

    // ---- WEBVIEW sites' account page ----------------------------------------------------------------------------

    private fun sitePage(request: RecordedRequest, path: List<String>): MockResponse {
        val site = synchronized(lock) { sites[path[1]] } ?: return MockResponse().setResponseCode(404)
        if (path.getOrNull(2) == "login" && request.method == "POST") {
            val p = P(body(request.body.readUtf8()))
            val result = site.accounts[p.s("id")] == p.s("pw") && !p.s("id").isNullOrEmpty()
            if (result) synchronized(lock) { webLogins += "${site.clientKey}/${p.s("id")}" }
            return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("result" to result)))
        }
        val html = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>${site.clientName}</title></head><body>
            |<h3>${site.clientName}</h3><input id="id" placeholder="ID"><input id="pw" type="password" placeholder="Password">
            |<button id="go" onclick="go()">Link</button><script>
            |function go() {
            |  var id = document.getElementById('id').value, pw = document.getElementById('pw').value;
            |  fetch('/site/${site.clientKey}/login', {method: 'POST', headers: {'Content-Type': 'application/json'},
            |      body: JSON.stringify({id: id, pw: pw})})
            |    .then(function (r) { return r.json(); })
            |    .then(function (j) { Android.sendResult(JSON.stringify({userId: id, result: j.result})); });
            |}
            |</script></body></html>""".trimMargin()
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }

    // ---- helpers ------------------------------------------------------------------------------------------------

    private fun ok(data: Any? = null): MutableMap<String, Any?> = mutableMapOf("rtCode" to OK, "rtMsg" to "OK", "data" to data)
    // no "data" key: the SDK's reply classes then keep their default data (RegisterUserCallback reads data on any reply)
    private fun err(code: Int): MutableMap<String, Any?> = mutableMapOf("rtCode" to code, "rtMsg" to "error $code")

    private fun member(u: User) = mapOf("userKey" to u.userKey, "name" to u.name, "email" to u.email, "phoneNum" to u.phoneNum,
        "authType" to u.authType.toString(), "uptDt" to u.uptDt)

    private fun siteJson(s: Site, linked: Boolean) = mapOf("seq" to s.seq, "clientKey" to s.clientKey, "clientName" to s.clientName,
        "userStatus" to if (linked) "LINKED" else "NONE", "clientExplain" to "${s.clientName} (stand-in site)",
        "siteUrl" to s.siteUrl, "interlock" to linked, "verifyType" to s.verifyType)

    /** data = the page's rows, page = {first, last, currentPage, pageSize, totalElements, totalPages}; page is 0-based. */
    private fun page(rows: List<Map<String, Any?>>, p: P): MutableMap<String, Any?> {
        val size = p.i("size", 10).coerceAtLeast(1)
        val number = p.i("page", 0).coerceAtLeast(0)
        // This rounds the page count up: 25 rows with size 10 make 3 pages, and page 2 holds 5
        // rows. With no rows there are 0 pages, and page 0 still counts as both first and last.
        val pages = (rows.size + size - 1) / size
        return ok(rows.drop(number * size).take(size)).also {
            it["page"] = mapOf("first" to (number == 0), "last" to (number >= pages - 1), "currentPage" to number,
                "pageSize" to size, "totalElements" to rows.size, "totalPages" to pages)
        }
    }

    private fun query(url: HttpUrl): Map<String, Any?> = url.queryParameterNames.associateWith { url.queryParameter(it) }

    @Suppress("UNCHECKED_CAST")
    private fun body(text: String): Map<String, Any?> =
        if (text.isBlank()) emptyMap() else (gson.fromJson(text, Map::class.java) as Map<String, Any?>? ?: emptyMap())

    private fun same(a: String?, b: String?) = a != null && b != null && a.trim().equals(b.trim(), ignoreCase = true)
    private fun now() = System.currentTimeMillis()
    private fun dt(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))
    private fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }
    private fun hex(bytes: Int) = random.bytes(bytes).joinToString("") { "%02x".format(it) }
    private fun SecureRandom.bytes(n: Int) = ByteArray(n).also { nextBytes(it) }
    private fun log(s: String) { if (verbose) println("[stand-in] $s") }

    private fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        // 10 bytes are 80 bits, so they make exactly 16 characters. For other lengths the last
        // group is filled with zero bits, and no '=' padding is added.
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { alphabet[it.padEnd(5, '0').toInt(2)].toString() }
    }

    /** The reverse of the SDK's SdkUtil.Encrypt: AES/CBC/PKCS5, key = first 32 chars, IV = first 16 chars. */
    private fun decrypt(text: String?, key: String): String? = try {
        // Keys shorter than 32 characters get a fixed suffix. A channel key from hex(16) already
        // has 32 characters, so it is used as it is: all 32 characters form an AES-256 key, and
        // its first 16 form the IV.
        val k = if (key.length < 32) key + "FNSVALUEfnsvalueFNSVALUEfnsvalue" else key
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(k.substring(0, 32).toByteArray(), "AES"), IvParameterSpec(k.substring(0, 16).toByteArray()))
        String(cipher.doFinal(Base64.getMimeDecoder().decode(text!!)), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    private fun seed() = synchronized(lock) {
        val now = dt(now())
        var seq = 0
        for ((lang, suffix) in listOf("CMMLNG001" to "", "CMMLNG002" to " (KR)")) {
            for ((type, title) in listOf("CMMAGR001" to "Terms of service", "CMMAGR002" to "Privacy policy")) {
                agreements += mapOf("seq" to ++seq, "title" to title + suffix, "type" to type, "lang" to lang, "useStatus" to "Y",
                    "regUserKey" to "admin", "regDt" to now, "clientKey" to APP_CLIENT_KEY, "clientName" to "Authenticator app",
                    "customizable" to "N", "regUserName" to "admin", "subCltBhv" to "",
                    "content" to "<h1>$title$suffix</h1><p>Stand-in text of the $title.</p>")
            }
        }
        addNotice("Welcome", "<p>The stand-in server is running.</p><ul><li>first notice</li></ul>")
        addNotice("Maintenance", "<p>No maintenance is planned.</p>")
        addSite("SITE-PLAIN", "Plain Site", null)
        addSite("SITE-WEB", "Web Site", "WEBVIEW", mapOf("webuser" to "webpass"))
        addSite("SITE-ACCOUNT", "Account Site", "ACCOUNT", mapOf("alice" to "secret"))
    }
}

/**
 * Starts the stand-in on 127.0.0.1 and runs until killed; port: first argument, else -Dstandin.port, else 8080 (the
 * app's default base URL). Logs the one-time codes and pushes it sends.
 */
fun main(args: Array<String>) {
    val server = ServerStandIn().apply { verbose = true }
    // A port argument that is not a number throws NumberFormatException before the server starts.
    val port = args.firstOrNull()?.toInt() ?: System.getProperty("standin.port", "8080").toInt()
    println("server stand-in at " + server.start(port))
    // The main thread joins itself, so it blocks for good while MockWebServer's own threads serve
    // requests.
    Thread.currentThread().join()
}
