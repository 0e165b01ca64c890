/*
 * Turns the result of startAuth into the final outcome for the normal and QR flows. Failures and
 * progress pass straight to the caller's callback. On success it reports
 * CompleteVerificationOfNodes. A secondary certification then completes the auth at once;
 * otherwise the user is first asked for the device credential or a biometric check, chosen by
 * SdkStore's auth type. A passed check leads to completeAuth, whose AuthCompleteResponse is the
 * caller's final result. A failed check queues a cancel whose reply is ignored and reports the
 * check's error.
 */
package com.evnorio.bsa.sdk.service.impl;

import androidx.fragment.app.FragmentActivity;

import com.evnorio.bsa.sdk.callback.SdkAuthResponseCallback;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkAuthConstant;
import com.evnorio.bsa.sdk.common.SdkConstant;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.provider.ServiceProvider;
import com.evnorio.bsa.sdk.response.AuthBiometricResponse;
import com.evnorio.bsa.sdk.response.AuthCancelResponse;
import com.evnorio.bsa.sdk.response.AuthCompleteResponse;
import com.evnorio.bsa.sdk.response.AuthStartResponse;
import com.evnorio.bsa.sdk.response.ErrorResult;

class NormalAuthStartCallback implements SdkAuthResponseCallback<AuthStartResponse> {
    private final AuthServiceImpl impl;
    /**
     * A raw type, so it can carry the caller's AuthCompleteResponse callback while this class
     * receives an AuthStartResponse.
     */
    private final SdkAuthResponseCallback callback;
    private final boolean secondary;
    private final FragmentActivity activity;

    NormalAuthStartCallback(FragmentActivity activity, SdkAuthResponseCallback callback, AuthServiceImpl impl, boolean secondary) {
        this.impl = impl;
        this.callback = callback;
        this.secondary = secondary;
        this.activity = activity;
    }

    @Override
    public void onFailed(ErrorResult error) {
        callback.onFailed(error);
    }

    @Override
    public void onProcess(boolean isComplete, String message) {
        callback.onProcess(isComplete, message);
    }

    @Override
    public void onSuccess(AuthStartResponse response) {
        callback.onProcess(true, SdkAuthConstant.CompleteVerificationOfNodes.name());
        // A secondary certification skips the user check entirely.
        if(secondary) {
            impl.completeAuth(true, new SdkResponseCallback<AuthCompleteResponse>() {
                @Override
                public void onFailed(ErrorResult error) {
                    callback.onFailed(error);
                }

                @Override
                public void onSuccess(AuthCompleteResponse result) {
                    callback.onSuccess(result);
                }
            });
        } else {
            // Only the DEVICE_CREDENTIAL auth type uses the device credential prompt; any other
            // value uses the biometric prompt.
            if(SdkConstant.AuthTypes.DEVICE_CREDENTIAL.getValue() == SdkStore.getAuthType()) {
                ServiceProvider.getBiometricService().authDeviceCredential(activity, new SdkResponseCallback<AuthBiometricResponse>() {
                    @Override
                    public void onFailed(ErrorResult error) {
                        // The cancel is only queued here. The caller's onFailed below runs without
                        // waiting for its reply, and both outcomes of the cancel are discarded.
                        impl.cancelAuth(new SdkResponseCallback<AuthCancelResponse>() {
                            @Override
                            public void onFailed(ErrorResult error) {
                            }

                            @Override
                            public void onSuccess(AuthCancelResponse result) {
                            }
                        });
                        callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(AuthBiometricResponse result) {
                        // completeAuth closes the socket once it has a result, which ends the
                        // session that startAuth opened.
                        impl.completeAuth(true, new SdkResponseCallback<AuthCompleteResponse>() {
                            @Override
                            public void onFailed(ErrorResult error) {
                                callback.onFailed(error);
                            }

                            @Override
                            public void onSuccess(AuthCompleteResponse result) {
                                callback.onSuccess(result);
                            }
                        });
                    }
                });
            } else {
                ServiceProvider.getBiometricService().authenticate(activity, new SdkResponseCallback<AuthBiometricResponse>() {
                    @Override
                    public void onFailed(ErrorResult error) {
                        // Same cancel-then-report handling as in the device credential branch
                        // above.
                        impl.cancelAuth(new SdkResponseCallback<AuthCancelResponse>() {
                            @Override
                            public void onFailed(ErrorResult error) {
                            }

                            @Override
                            public void onSuccess(AuthCancelResponse result) {
                            }
                        });
                        callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(AuthBiometricResponse result) {
                        impl.completeAuth(true, new SdkResponseCallback<AuthCompleteResponse>() {
                            @Override
                            public void onFailed(ErrorResult error) {
                                callback.onFailed(error);
                            }

                            @Override
                            public void onSuccess(AuthCompleteResponse result) {
                                callback.onSuccess(result);
                            }
                        });
                    }
                });
            }
        }
    }
}
