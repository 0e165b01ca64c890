/*
 * Handles FCM push messages and the server calls tied to them. responsePushMessage dispatches on
 * the numeric "target" field: it stores channel keys, saves verification values, answers
 * verification requests, or fetches the FCM token. verifyNode and registerPushToken add to the
 * common parameters, enqueue an asynchronous Retrofit call, and send the result through
 * handleResponse or NetworkErrorHandler. sendHealthCheck posts the device id and token, and
 * HealthCheckCallback handles the reply.
 */
package com.evnorio.bsa.sdk.service.impl;

import androidx.annotation.NonNull;

import com.evnorio.bsa.sdk.BsaSdk;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.DeviceUuidFactory;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.common.SdkUtil;
import com.evnorio.bsa.sdk.provider.NetworkProvider;
import com.evnorio.bsa.sdk.provider.TokenCompleteListener;
import com.evnorio.bsa.sdk.response.DeviceHealthCheckResponse;
import com.evnorio.bsa.sdk.response.ErrorResult;
import com.evnorio.bsa.sdk.response.NodeVerifyResponse;
import com.evnorio.bsa.sdk.response.ResponseInterface;
import com.evnorio.bsa.sdk.response.TokenResponse;
import com.evnorio.bsa.sdk.service.able.PushServiceable;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushServiceImpl implements PushServiceable {

    /**
     * Exceptions thrown while building or enqueuing the request go to onFailed directly. Server
     * and network outcomes arrive later on the enqueue callback.
     */
    public final void verifyNode(String target_user_key, String verification_result, String client_key, SdkResponseCallback<NodeVerifyResponse> callback) {
        try {
            Map<String, String> params = SdkUtil.getCommonParams();

            params.put("deviceId", this.getUUID());
            params.put("targetUserKey", target_user_key);
            params.put("result", verification_result);
            params.put("clientKey", client_key);

            Call<NodeVerifyResponse> callV2 = NetworkProvider.getInstance().getSdkApi().nodeVerify(params, NetworkProvider.getInstance().getHeaderHttpPost());
            callV2.enqueue(new Callback<NodeVerifyResponse>() {
                @Override
                public void onFailure(@NonNull Call<NodeVerifyResponse> call, @NonNull Throwable t) {
                    NetworkErrorHandler.handleError(t, callback, call);
                }

                @Override
                public void onResponse(@NonNull Call<NodeVerifyResponse> call, @NonNull Response<NodeVerifyResponse> response) {
                    handleResponse(PushServiceImpl.this, response, callback);
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void deregisterPushToken(SdkResponseCallback<TokenResponse> callback) {
    }

    @Override
    public void responsePushMessage( Map<String, String> message ) {

        try {

            // Both checks are needed, because a map can contain the key "target" with a null
            // value.
            if( !message.containsKey("target") ) {
                return;
            }

            if( message.get("target") == null ) {
                return;
            }

            // A non-numeric target throws NumberFormatException, which the outer catch prints.
            // Unknown numeric targets fall through the switch and are ignored.
            int target = Integer.parseInt(message.get("target"));

            switch ( target ) {
                // 채널 고유 ID 설정
                case 1000:
                    SdkStore.setChannelKey(message.get("channel_key"));
                    SdkStore.setBlockKey(message.get("block_key"));

                    break;

                // 노드 검증 요청
                case 1005:
                    String channel = message.get("target_channel_key");
                    String target_user_key = message.get("target_user_key");
                    String value = message.get("value") ;
                    String client_key = message.get("client_key");

                    // Answers the request with "YES" or "NO" from the locally stored verification
                    // list. The empty callback means the reply's outcome is not acted on.
                    String verification_result = BsaSdk.getInstance().getSdkService().isVerification(channel,value)?"YES":"NO";
                    verifyNode( target_user_key, verification_result, client_key,  new SdkResponseCallback<NodeVerifyResponse>() {
                        @Override
                        public void onSuccess(NodeVerifyResponse response) {
                        }

                        @Override
                        public void onFailed(ErrorResult errorResult) {
                        }
                    } );
                    break;

                // 노드 검증 저장
                case 1004:
                    BsaSdk.getInstance().getSdkService().addVerificationModel(
                            message.get("target_channel_key"), message.get("value"));

                    break;

                // FCM 토큰 조회
                case 1020:
                    // The token is delivered asynchronously to TokenCompleteListener, which
                    // receives this service.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this, 2));
                    break;
            }
        }  catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUUID() {
        // Creates a new DeviceUuidFactory on each call, using the Context stored in SdkStore.
        return new DeviceUuidFactory().getDeviceUuid(SdkStore.getContext());
    }

    @Override
    public void registerPushToken(String token, SdkResponseCallback<TokenResponse> callback) {

        try {
            Map<String, String> params = SdkUtil.getCommonParams();

            params.put("token", token);
            params.put("deviceId", this.getUUID());

            Call<TokenResponse> call = NetworkProvider.getInstance().getSdkApi().updateToken(params, NetworkProvider.getInstance().getHeaderHttpPost());
            call.enqueue(new Callback<TokenResponse>() {
                @Override
                public void onFailure(@NonNull Call<TokenResponse> call, @NonNull Throwable t) {
                    NetworkErrorHandler.handleError(t, callback, call);
                }

                @Override
                public void onResponse(@NonNull Call<TokenResponse> call, @NonNull Response<TokenResponse> callV2Response) {
                    handleResponse(PushServiceImpl.this, callV2Response, callback);
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    /**
     * Success requires an HTTP 2xx status, a non-null body, and a body rtCode of 0. A non-zero
     * rtCode is mapped through getReturnError, and any other response through getResponseError.
     */
    public static void handleResponse(PushServiceImpl pushService, Response response, SdkResponseCallback callback) {
        if (response.isSuccessful() && response.body() != null) {
            if (((ResponseInterface) response.body()).getRtCode() == 0)
                callback.onSuccess((ResponseInterface) response.body());
            else
                callback.onFailed(SdkUtil.getReturnError(((ResponseInterface) response.body()).getRtCode()));
        } else {
            callback.onFailed(SdkUtil.getResponseError(response));
        }
    }

    /**
     * Fire-and-forget: the local callback does nothing, and any exception while building or
     * enqueuing the request is discarded without reaching the caller.
     */
    public static void sendHealthCheck( PushServiceImpl pushService, String token ) {
        SdkResponseCallback<DeviceHealthCheckResponse> callback = new SdkResponseCallback<DeviceHealthCheckResponse>() {
            @Override
            public void onSuccess(DeviceHealthCheckResponse response) {
            }

            @Override
            public void onFailed(ErrorResult errorResult) {
            }
        };

        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceId", pushService.getUUID());
            params.put("fcmToken", token);

            Call<DeviceHealthCheckResponse> call = NetworkProvider.getInstance().getSdkApi().deviceHealthCheck(params, NetworkProvider.getInstance().getHeaderHttpPost());
            call.enqueue(new HealthCheckCallback(pushService, callback));
        } catch (Exception e ) {}
    }
}
