/*
 * Handles the server's reply to a device re-registration request. A transport failure goes to
 * NetworkErrorHandler. A reply has the secretKey in its data replaced by the SdkKeyUtil-encrypted
 * form, and is then passed to UserServiceImpl.handleResponse, which reports success or failure to
 * the SDK callback.
 */
package com.evnorio.bsa.sdk.service.impl;

import androidx.annotation.NonNull;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkKeyUtil;
import com.evnorio.bsa.sdk.response.ReRegisterDeviceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ReRegisterDeviceCallback implements Callback<ReRegisterDeviceResponse> {

    private final UserServiceImpl service;
    private final SdkResponseCallback callback;

    ReRegisterDeviceCallback(UserServiceImpl service, SdkResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<ReRegisterDeviceResponse> call, @NonNull Throwable throwable) {
        NetworkErrorHandler.handleFailure(throwable, callback, call);
    }

    @Override
    public void onResponse(@NonNull Call<ReRegisterDeviceResponse> call, @NonNull Response<ReRegisterDeviceResponse> httpResponse) {
        // Error replies can lack a body or its data. In that case encryption is skipped and
        // handleResponse reports the failure as it stands. Encrypting before handleResponse means
        // the caller's onSuccess only ever sees the encrypted key.
        if (httpResponse.body() != null && httpResponse.body().data != null) {
            httpResponse.body().data.secretKey = SdkKeyUtil.getInstance().encryptKey(httpResponse.body().data.secretKey);
        }
        UserServiceImpl.handleResponse(service, httpResponse, callback);
    }
}
