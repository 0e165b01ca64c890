// Part of the server stand-in (not the real server; own code written from the app's calls): the STOMP 1.2 end of the
// websocket <base>/ws/v3/app/websocket?clientKey|os&appPackage,deviceId,channelKey. It answers CONNECT, SUBSCRIBE,
// UNSUBSCRIBE and DISCONNECT (SEND is accepted and ignored: the app sends none) and pushes MESSAGE frames whose body is
// {"status": "<SdkAuthConstant name>"}. Statuses sent before the client subscribes wait until it does.
package standin.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class StompEndpoint(
    val channelKey: String?,
    val deviceId: String?,
    private val onOpen: (StompEndpoint) -> Unit,
    private val onGone: (StompEndpoint) -> Unit,
) : WebSocketListener() {
    private var socket: WebSocket? = null
    private var subscription: String? = null
    private var destination = "/user/queue"
    private var messageId = 0
    private val waiting = ArrayList<String>()

    /** Every status frame sent, in order (for tests). */
    val sent = ArrayList<String>()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socket = webSocket
        onOpen(this)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        for (raw in text.split('\u0000')) {
            val frame = raw.trimStart('\r', '\n')
            if (frame.isEmpty()) continue // heart-beat
            val head = frame.substringBefore("\n\n").lines()
            val headers = head.drop(1).filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
            when (head[0].trim()) {
                "CONNECT", "STOMP" -> webSocket.send(frame("CONNECTED", "version" to "1.2", "heart-beat" to "0,0"))
                "SUBSCRIBE" -> synchronized(this) {
                    subscription = headers["id"] ?: "0"
                    destination = headers["destination"] ?: destination
                    waiting.forEach { deliver(it) }
                    waiting.clear()
                }
                "UNSUBSCRIBE" -> synchronized(this) { subscription = null }
                "DISCONNECT" -> {
                    headers["receipt"]?.let { webSocket.send(frame("RECEIPT", "receipt-id" to it)) }
                    webSocket.close(1000, null)
                    continue
                }
            }
            headers["receipt"]?.let { webSocket.send(frame("RECEIPT", "receipt-id" to it)) }
        }
    }

    /** Sends {"status": status} to the subscription, or keeps it until the client subscribes. */
    fun status(status: String) = synchronized(this) {
        sent += status
        if (subscription == null) waiting += status else deliver(status)
    }

    private fun deliver(status: String) {
        val body = "{\"status\":\"$status\"}"
        socket?.send(
            frame(
                "MESSAGE", "destination" to destination, "subscription" to subscription!!,
                "message-id" to "${++messageId}", "content-type" to "application/json",
                "content-length" to body.toByteArray().size.toString(), body = body
            )
        )
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        onGone(this)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = onGone(this)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onGone(this)

    private fun frame(command: String, vararg headers: Pair<String, String>, body: String = ""): String =
        command + "\n" + headers.joinToString("") { "${it.first}:${it.second}\n" } + "\n" + body + "\u0000"
}
