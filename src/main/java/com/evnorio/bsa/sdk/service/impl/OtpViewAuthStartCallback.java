/*
 * Turns the result of startAuth into the final outcome for the app, OTP and OTP-view flows. It
 * follows the normal start callback step for step and adds one stage. After completeAuth succeeds
 * it reports AuthCompleted and calls resultAuth, which stores the issued tokens, and the caller
 * receives that AuthResultResponse. Failures from any stage, including the user check, go to the
 * caller's onFailed. A failed check also queues a cancel whose reply is ignored.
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
import com.evnorio.bsa.sdk.response.AuthResultResponse;
import com.evnorio.bsa.sdk.response.AuthStartResponse;
import com.evnorio.bsa.sdk.response.ErrorResult;

class OtpViewAuthStartCallback implements SdkAuthResponseCallback<AuthStartResponse> {
    private final AuthServiceImpl impl;
    /**
     * A raw type, so it can carry the caller's AuthResultResponse callback while this class
     * receives an AuthStartResponse.
     */
    private final SdkAuthResponseCallback callback;
    private final boolean secondary;
    private final FragmentActivity activity;

    OtpViewAuthStartCallback(FragmentActivity activity, SdkAuthResponseCallback callback, AuthServiceImpl impl, boolean secondary) {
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
        // A secondary certification skips the user check and goes straight to completion.
        if(secondary) {
            impl.completeAuth(true, new SdkResponseCallback<AuthCompleteResponse>() {
                @Override
                public void onFailed(ErrorResult error) {
                    callback.onFailed(error);
                }

                @Override
                public void onSuccess(AuthCompleteResponse result) {
                    // AuthCompleted is sent as a progress step here, before resultAuth. The socket
                    // message of the same name is handled separately by AuthServiceImpl, which
                    // only disarms its timer.
                    callback.onProcess(true, SdkAuthConstant.AuthCompleted.name());
                    // resultAuth saves the tokens from its reply before calling onSuccess, so they
                    // are already stored when the result reaches the caller.
                    impl.resultAuth(new SdkResponseCallback<AuthResultResponse>() {
                        @Override
                        public void onFailed(ErrorResult error) {
                            callback.onFailed(error);
                        }

                        @Override
                        public void onSuccess(AuthResultResponse result) {
                            callback.onSuccess(result);
                        }
                    });
                }
            });
        } else {
            // SdkStore's auth type picks the prompt: DEVICE_CREDENTIAL gets the device credential
            // prompt, and any other value gets the biometric one.
            if(SdkConstant.AuthTypes.DEVICE_CREDENTIAL.getValue() == SdkStore.getAuthType()) {
                ServiceProvider.getBiometricService().authDeviceCredential(activity, new SdkResponseCallback<AuthBiometricResponse>() {
                    @Override
                    public void onFailed(ErrorResult error) {
                        // The cancel is only queued. The caller hears the prompt's error at once,
                        // and the cancel's reply is discarded.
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
                        // The completeAuth body itself is not passed on; only the later resultAuth
                        // response reaches the caller.
                        impl.completeAuth(true, new SdkResponseCallback<AuthCompleteResponse>() {
                            @Override
                            public void onFailed(ErrorResult error) {
                                callback.onFailed(error);
                            }

                            @Override
                            public void onSuccess(AuthCompleteResponse resultb) {
                                callback.onProcess(true, SdkAuthConstant.AuthCompleted.name());
                                impl.resultAuth(new SdkResponseCallback<AuthResultResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult error) {
                                        callback.onFailed(error);
                                    }

                                    @Override
                                    public void onSuccess(AuthResultResponse resulta) {
                                        callback.onSuccess(resulta);
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                // Biometric branch, handled the same way as the device credential branch above.
                ServiceProvider.getBiometricService().authenticate(activity, new SdkResponseCallback<AuthBiometricResponse>() {
                    @Override
                    public void onFailed(ErrorResult error) {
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
                                callback.onProcess(true, SdkAuthConstant.AuthCompleted.name());
                                // This runs inside completeAuth's response handler, so resultAuth
                                // is queued before that handler closes the socket.
                                impl.resultAuth(new SdkResponseCallback<AuthResultResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult error) {
                                        callback.onFailed(error);
                                    }

                                    @Override
                                    public void onSuccess(AuthResultResponse result) {
                                        callback.onSuccess(result);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }
}
