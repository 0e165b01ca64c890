/*
 * Keeps a single STOMP-over-WebSocket connection for the SDK. buildWebSocketUrl turns
 * NetworkProvider's HTTP base URL into a ws or wss URL with client or login query parameters.
 * connectSocket tears down any previous client, opens a new one over NetworkProvider's OkHttp
 * client, and subscribes to the user queue once the lifecycle reports OPENED. Each queue message
 * goes through handleMessage, which forwards its status to SdkSocketCallback, and a CLOSED event
 * or disconnect releases the client and both subscriptions.
 */
package com.evnorio.bsa.sdk.provider;

import android.util.Log;

import com.evnorio.bsa.sdk.callback.SdkSocketCallback;
import com.evnorio.bsa.sdk.common.SdkAuthConstant;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompSocketProvider {
    /**
     * Null whenever no connection is held; isConnected and disconnect check for that.
     */
    public StompClient client;

    public Disposable topicSubscription;
    public Disposable lifecycleSubscription;

    public static class LazyHolder {
        public static final StompSocketProvider instance = new StompSocketProvider();
    }

    public static StompSocketProvider getInstance() {
        return StompSocketProvider.LazyHolder.instance;
    }

    /**
     * The scheme swap uses replaceAll, so an https base becomes wss and the fixed app websocket
     * path is appended. A map with clientKey yields clientKey, deviceId and channelKey parameters;
     * otherwise it yields os, appPackage (taken from packageName), deviceId and channelKey. Only
     * deviceId and channelKey are URL-encoded as UTF-8.
     */
    public static String buildWebSocketUrl( Map data) {
        String socketUrl = "";

        try {
            String baseUrl = NetworkProvider.getInstance().getBaseUrl();
            String startUrl = null;
            if (baseUrl.contains("http://")) {
                startUrl = baseUrl.replaceAll("http://", "ws://");
            } else if (baseUrl.contains("https://")) {
                startUrl = baseUrl.replaceAll("https://", "wss://");
            }
            startUrl += "/ws/v3/app/websocket?";



            // If building the query throws, for example because deviceId is absent and encoding a
            // null fails, startUrl keeps only the path ending in '?', since += assigns only after
            // the whole expression has evaluated.
            try {
                if (data.containsKey("clientKey")) {

                    startUrl += "clientKey=" + data.get("clientKey") +
                            "&deviceId=" + URLEncoder.encode((String) data.get("deviceId"), "UTF-8") +
                            "&channelKey=" + URLEncoder.encode((String) data.get("channelKey"), "UTF-8")
                    ;
                } else {
                    //login

                    startUrl += "os=" + data.get("os") +
                            "&appPackage=" + data.get("packageName") +
                            "&deviceId=" + URLEncoder.encode((String) data.get("deviceId"), "UTF-8") +
                            "&channelKey=" + URLEncoder.encode((String) data.get("channelKey"), "UTF-8")
                    ;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            socketUrl = startUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketUrl;
    }


    /**
     * Any exception during setup is printed and swallowed, so the caller learns of success only
     * through the OPENED callback.
     */
    public void connectSocket(Map<String, String> data,  SdkSocketCallback sdkSocketCallback) {

        try {
                // The previous client's lifecycle subscription goes first so that its late CLOSED
                // event cannot clear the new client; then the rest of the old state is released.
                if (lifecycleSubscription != null) {
                    lifecycleSubscription.dispose();
                    lifecycleSubscription = null;
                }
                disconnect();

                client = Stomp.over(Stomp.ConnectionProvider.OKHTTP, buildWebSocketUrl(data), null, NetworkProvider.getInstance().getHttpClient().build());

                // lifecycle() does not replay past events, so it is subscribed before connect(); an
                // OPENED emitted in between would otherwise be lost and the flow would never start.
                lifecycleSubscription = client.lifecycle().subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.d("socket", "Stomp connection opened");
                            // The caller is told about the connection before the /user/queue
                            // subscription is made.
                            sdkSocketCallback.onResult(true, SdkAuthConstant.ConnectedWebSocket.name());
                            topicSubscription = client.topic("/user/queue").subscribe(stompMessage -> handleMessage(sdkSocketCallback, stompMessage));
                            break;
                        case ERROR:
                            Log.e("socket", "Error", lifecycleEvent.getException());
                            break;
                        case CLOSED:
                            Log.d("socket", "Stomp connection closed");
                            // disconnect also disposes this lifecycle subscription, so no further
                            // events from this client are handled.
                            disconnect();
                            break;
                        default:
                            break;
                    }
                });
                client.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resource is released and nulled only if present, so a second call finds nothing to
     * release.
     */
    public void disconnect() {
        if (client != null) {
            client.disconnect();
            client = null;
        }

        if (topicSubscription != null) {
            topicSubscription.dispose();
            topicSubscription = null;
        }

        if (lifecycleSubscription != null) {
            lifecycleSubscription.dispose();
            lifecycleSubscription = null;
        }
    }

    public boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        } else {
            return false;
        }
    }

    /**
     * The payload must be a JSON object with a status field. For example, a status of X gives
     * onResult(true, X), while invalid JSON or a missing status gives onResult(false, "error").
     */
    public static void handleMessage(SdkSocketCallback sdkSocketCallback, StompMessage stompMessage) throws Exception {
        Log.d("socket", stompMessage.getPayload());

        try {
            JSONObject jsonObject = new JSONObject(stompMessage.getPayload());
            String status = jsonObject.getString("status");
            sdkSocketCallback.onResult(true, status);
        } catch (Exception e) {
            sdkSocketCallback.onResult(false, "error");
            e.printStackTrace();
        }
    }
}
