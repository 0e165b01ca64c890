/*
 * Adapts Retrofit results of deviceHealthCheck to an SdkResponseCallback. Failures go to
 * NetworkErrorHandler together with the Call, and replies go to PushServiceImpl.handleResponse
 * together with the owning service.
 */
package com.evnorio.bsa.sdk.service.impl;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.DeviceHealthCheckResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the health check. It routes results through the same handlers as the other
 * requests.
 */
class HealthCheckCallback implements Callback<DeviceHealthCheckResponse> {
    public final SdkResponseCallback callback;
    public final PushServiceImpl pushService;

    public HealthCheckCallback(PushServiceImpl pushService, SdkResponseCallback callback) {
        this.pushService = pushService;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<DeviceHealthCheckResponse> call, Throwable t) {
        NetworkErrorHandler.handleError(t, callback, call);
    }

    @Override
    public void onResponse(Call<DeviceHealthCheckResponse> call, Response<DeviceHealthCheckResponse> response) {
        // Retrofit calls this for every HTTP reply, error statuses included. onFailure receives
        // only network and conversion errors.
        PushServiceImpl.handleResponse(pushService, response, callback);
    }
}
