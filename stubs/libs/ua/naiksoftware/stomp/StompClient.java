/*
 * Sends STOMP frames as text over one OkHttp WebSocket and turns the frames that arrive into
 * lifecycle events and per-subscription message streams. connect() must come first: until it has
 * made a socket, send() drops SUBSCRIBE and every other frame.
 */
package ua.naiksoftware.stomp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Replacement of an unserved library (ua.naiksoftware:stomp): own code written from its callers.
 * A STOMP 1.2 client over OkHttp's WebSocket. connect() opens the socket and sends CONNECT (with the
 * given HTTP headers on the upgrade request); the CONNECTED frame emits OPENED on lifecycle(). topic()
 * sends SUBSCRIBE when subscribed to and UNSUBSCRIBE when disposed, and delivers that subscription's
 * MESSAGE frames. A failure or an ERROR frame emits ERROR; the socket's close emits CLOSED.
 * Events are emitted on OkHttp's threads; lifecycle(), like the library's, keeps no past events.
 */
public class StompClient {
    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final OkHttpClient okHttpClient;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    private volatile WebSocket webSocket;
    private volatile boolean connected;

    public StompClient(String uri, Map<String, String> connectHttpHeaders, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders;
        this.okHttpClient = okHttpClient;
    }

    public void connect() {
        Request.Builder request = new Request.Builder().url(uri);
        if (connectHttpHeaders != null) {
            for (Map.Entry<String, String> header : connectHttpHeaders.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        webSocket = okHttpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("accept-version", "1.2");
                headers.put("host", response.request().url().host());
                // Heart-beats are always switched off here, so neither side sends or expects them,
                // whereas the library lets a caller set client and server heart-beat intervals.
                headers.put("heart-beat", "0,0");
                socket.send(new StompMessage("CONNECT", headers, null).compile());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                StompMessage message = StompMessage.from(text);
                if (message == null) {
                    return;
                }
                switch (message.getCommand()) {
                    case "CONNECTED":
                        connected = true;
                        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                        break;
                    case "MESSAGE":
                        messages.onNext(message);
                        break;
                    case "ERROR":
                        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(message.findHeader("message"))));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                connected = false;
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                connected = false;
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        });
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public Flowable<StompMessage> topic(String destinationPath) {
        return Flowable.defer(() -> {
            String id = subscriptions.get(destinationPath);
            if (id == null) {
                id = UUID.randomUUID().toString();
                subscriptions.put(destinationPath, id);
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("id", id);
                headers.put("destination", destinationPath);
                headers.put("ack", "auto");
                send(new StompMessage("SUBSCRIBE", headers, null));
            }
            final String subscriptionId = id;
            return messages.filter(message -> subscriptionId.equals(message.findHeader("subscription")));
        }).doOnCancel(() -> {
            String id = subscriptions.remove(destinationPath);
            if (id != null && connected) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("id", id);
                send(new StompMessage("UNSUBSCRIBE", headers, null));
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        WebSocket socket = webSocket;
        if (socket != null) {
            if (connected) {
                send(new StompMessage("DISCONNECT", new LinkedHashMap<>(), null));
            }
            socket.close(1000, null);
        }
        connected = false;
        subscriptions.clear();
    }

    private void send(StompMessage message) {
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(message.compile());
        }
    }
}
