package com.evnorio.bsa.sdk.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evnorio.bsa.sdk.BsaSdk;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.response.ErrorResult;
import com.evnorio.bsa.sdk.response.TokenResponse;
import com.evnorio.bsa.sdk.service.impl.PushServiceImpl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the FCM token. Kind 0 (no token stored yet) stores it in the default preferences under
 * "fcmToken" and registers it with the server; kind 1 does so only when it differs from the stored
 * one; kind 2 sends it in a device health check for the PushServiceImpl target.
 */
public class TokenCompleteListener implements OnCompleteListener<String> {
    public final Object target;
    public final int kind;

    public TokenCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }
        String token = task.getResult();
        if (kind == 2) {
            PushServiceImpl.sendHealthCheck((PushServiceImpl) target, token);
            return;
        }
        Context context = SdkStore.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        if (kind == 1 && token.equals(preferences.getString("fcmToken", ""))) {
            return;
        }
        preferences.edit().putString("fcmToken", token).apply();
        BsaSdk.getInstance().getSdkService().registerPushToken(token, new SdkResponseCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse result) {
                Log.d("BsaSdk", "registerPushToken rtCode : " + result.rtCode);
            }

            @Override
            public void onFailed(ErrorResult error) {
                Log.d("BsaSdk", "registerPushToken rtCode : " + error.getErrorCode());
                // cleared, so that the next check registers the token again
                preferences.edit().remove("fcmToken").apply();
            }
        });
    }
}
