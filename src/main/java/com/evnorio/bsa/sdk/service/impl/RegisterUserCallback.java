/*
 * Handles the server's reply to a user registration request. For any HTTP reply, failed ones
 * included, it first records the auth type from the request parameters in SdkStore. It then
 * encrypts the returned secretKey with SdkKeyUtil and hands the reply to
 * UserServiceImpl.handleResponse. A transport failure goes to NetworkErrorHandler and leaves the
 * stored auth type unchanged.
 */
package com.evnorio.bsa.sdk.service.impl;

import androidx.annotation.NonNull;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkConstant;
import com.evnorio.bsa.sdk.common.SdkKeyUtil;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.response.RegisterUserResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RegisterUserCallback implements Callback<RegisterUserResponse> {

    private final UserServiceImpl service;
    /**
     * The request parameters, kept only so that authType can be read back once the reply arrives.
     */
    private final Map map;
    private final SdkResponseCallback callback;

    RegisterUserCallback(UserServiceImpl service, Map map, SdkResponseCallback callback) {
        this.service = service;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<RegisterUserResponse> call, @NonNull Throwable throwable) {
        NetworkErrorHandler.handleFailure(throwable, callback, call);
    }

    @Override
    public void onResponse(@NonNull Call<RegisterUserResponse> call, @NonNull Response<RegisterUserResponse> httpResponse) {
        // authType may be any object whose text is an integer, e.g. 2 or "2" both store 2. A
        // missing key stores the BIOMETRIC value. Non-numeric text throws NumberFormatException
        // here, before the reply is handled.
        SdkStore.setAuthType(map.get("authType") != null ? (int)Integer.valueOf(map.get("authType").toString()) : (int) SdkConstant.AuthTypes.BIOMETRIC.getValue());
        if (httpResponse.body() != null && httpResponse.body().data != null) {
            httpResponse.body().data.secretKey = SdkKeyUtil.getInstance().encryptKey(httpResponse.body().data.secretKey);
        }
        UserServiceImpl.handleResponse(service, httpResponse, callback);
    }
}
