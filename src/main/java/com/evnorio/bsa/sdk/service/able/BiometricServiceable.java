/*
 * Biometric and device-credential checks. Each one reports through AuthBiometricResponse, a local
 * result that never comes from the server.
 */
package com.evnorio.bsa.sdk.service.able;

import androidx.fragment.app.FragmentActivity;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.AuthBiometricResponse;

public interface BiometricServiceable {
    void authDeviceCredential(FragmentActivity fragmentActivity, SdkResponseCallback<AuthBiometricResponse> callback);

    void authenticate(FragmentActivity fragmentActivity, SdkResponseCallback<AuthBiometricResponse> callback);

    /**
     * Unlike the other four, it takes no FragmentActivity, only the callback.
     */
    void hasNewBiometricEnrolled(SdkResponseCallback<AuthBiometricResponse> callback);

    void registerBiometric(FragmentActivity fragmentActivity, SdkResponseCallback<AuthBiometricResponse> callback);

    void resetBiometricChange(FragmentActivity fragmentActivity, SdkResponseCallback<AuthBiometricResponse> callback);
}
