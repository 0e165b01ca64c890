/*
 * Push token and message handling. registerPushToken(token, callback) has the signature
 * TokenCompleteListener calls with each new FCM token.
 */
package com.evnorio.bsa.sdk.service.able;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.TokenResponse;

import java.util.Map;

public interface PushServiceable {
    void deregisterPushToken(SdkResponseCallback<TokenResponse> callback);

    void responsePushMessage(Map<String, String> message);

    String getUUID();

    void registerPushToken(String token, SdkResponseCallback<TokenResponse> callback);
}
