/*
 * Adapts BiometricPromptProvider operations to the SDK's SdkResponseCallback interface. Each
 * public method looks up a title, subtitle and description through TranslationServiceImpl, starts
 * the matching provider operation and passes its own anonymous BiometricPromptProvider.Callback.
 * That callback turns a success code into an AuthBiometricResponse via buildAuthResponse and a
 * failure into an ErrorResult via buildErrorResult. Help events are ignored in every case. The
 * class holds no fields, and each call captures the caller's callback in its own listener, so
 * separate calls share no state here.
 */
package com.evnorio.bsa.sdk.service.impl;

import androidx.fragment.app.FragmentActivity;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkUtil;
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider;
import com.evnorio.bsa.sdk.response.AuthBiometricResponse;
import com.evnorio.bsa.sdk.response.ErrorResult;
import com.evnorio.bsa.sdk.service.able.BiometricServiceable;

import java.util.ArrayList;

public class BiometricServiceImpl implements BiometricServiceable {

    /**
     * Builds the success payload. rtCode is the provider's result, rtMsg is the message
     * TranslationServiceImpl returns for that code, and dataList is a new list holding one entry
     * typed "fingerPrint". If getData throws, the exception is printed and dataList is set to the
     * empty list. The response is still returned with rtCode and rtMsg filled in.
     */
    private AuthBiometricResponse buildAuthResponse(int rtCode) {
        AuthBiometricResponse authBiometricResponse = new AuthBiometricResponse();
        authBiometricResponse.rtCode = rtCode;
        authBiometricResponse.rtMsg = TranslationServiceImpl.getInstance().getRtCodeFromMessage(rtCode);

        ArrayList<AuthBiometricResponse.data> biometricResponses = new ArrayList<>();

        try {
            // The list entry is whatever the response's own getData returns; only its type is set
            // here.
            AuthBiometricResponse.data data1 = authBiometricResponse.getData();
            data1.type = "fingerPrint";
            biometricResponses.add(data1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        authBiometricResponse.dataList = biometricResponses;

        return authBiometricResponse;
    }

    /**
     * The provider's message is preferred, and only a null msg falls back to the translated
     * message for the code. For example, onFailure(7, null) gives error code 7 with the text
     * TranslationServiceImpl returns for 7. onFailure(7, "Too many attempts") keeps that text
     * unchanged.
     */
    private ErrorResult buildErrorResult(int code, String msg) {
        ErrorResult errorResult = new ErrorResult();
        errorResult.setErrorCode(code);
        if (msg == null) {
            errorResult.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(code));
        } else {
            errorResult.setErrorMessage(msg);
        }

        return errorResult;
    }

    @Override
    public void authDeviceCredential(FragmentActivity fragmentActivity, SdkResponseCallback<AuthBiometricResponse> callback) {
        // Uses the device-credential texts (title, subTitleAuth, description) and, unlike
        // authenticate, passes no cancel label. No try/catch surrounds this call, so an exception
        // thrown while starting the prompt propagates to the caller instead of reaching
        // callback.onFailed.
        BiometricPromptProvider.getInstance().authDeviceCredential(
                fragmentActivity,
                TranslationServiceImpl.getInstance().getDeviceCredentialFromText("title"),
                TranslationServiceImpl.getInstance().getDeviceCredentialFromText("subTitleAuth"),
                TranslationServiceImpl.getInstance().getDeviceCredentialFromText("description"),
                new BiometricPromptProvider.Callback() {

                    @Override
                    public void onHelp(int id, String message) {
                    }

                    @Override
                    public void onSuccess(int result) {
                        // The provider's result code becomes rtCode of the response, and rtMsg is
                        // looked up from it.
                        callback.onSuccess(buildAuthResponse(result));
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        callback.onFailed(buildErrorResult(error, message));
                    }
                });
    }

    @Override
    public void authenticate(FragmentActivity fragmentActivity, SdkResponseCallback<AuthBiometricResponse> callback) {

        // Maps results the same way as authDeviceCredential but uses the biometric texts and
        // passes the literal "cancel" as an extra argument. It shares the "subTitleAuth" key,
        // while registration and reset pick their own subtitle keys. No try/catch wraps this call
        // either.
        BiometricPromptProvider.getInstance().authenticate(
                fragmentActivity,
                TranslationServiceImpl.getInstance().getBiometricFromText("title"),
                TranslationServiceImpl.getInstance().getBiometricFromText("subTitleAuth"),
                TranslationServiceImpl.getInstance().getBiometricFromText("description"),
                "cancel",
                new BiometricPromptProvider.Callback() {

                    @Override
                    public void onHelp(int id, String message) {
                    }

                    @Override
                    public void onSuccess(int result) {
                        callback.onSuccess(buildAuthResponse(result));
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        callback.onFailed(buildErrorResult(error, message));
                    }
                });
    }

    @Override
    public void hasNewBiometricEnrolled(SdkResponseCallback<AuthBiometricResponse> callback) {
        // An exception thrown while starting the check is reported to the callback as a failure.
        try {
            // Takes no activity or texts, only the callback. The provider's result code comes back
            // in the same AuthBiometricResponse shape as the prompts, so the caller reads the
            // outcome from rtCode.
            BiometricPromptProvider.getInstance().hasNewBiometricEnrolled(new BiometricPromptProvider.Callback() {

                @Override
                public void onHelp(int id, String message) {
                }

                @Override
                public void onSuccess(int result) {
                    callback.onSuccess(buildAuthResponse(result));
                }

                @Override
                public void onFailure(int error, String message) {
                    callback.onFailed(buildErrorResult(error, message));
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void registerBiometric(final FragmentActivity fragmentActivity, final SdkResponseCallback<AuthBiometricResponse> callback) {
        // An exception thrown while starting registration is printed and reported to the callback
        // as a failure.
        try {
            // Differs from authenticate only in the "subTitleRegister" subtitle key and the
            // provider method called.
            BiometricPromptProvider.getInstance().registerBiometric(
                    fragmentActivity,
                    TranslationServiceImpl.getInstance().getBiometricFromText("title"),
                    TranslationServiceImpl.getInstance().getBiometricFromText("subTitleRegister"),
                    TranslationServiceImpl.getInstance().getBiometricFromText("description"),
                    "cancel",
                    new BiometricPromptProvider.Callback() {

                        @Override
                        public void onHelp(int id, String message) {
                        }

                        @Override
                        public void onSuccess(int result) {
                            callback.onSuccess(buildAuthResponse(result));
                        }

                        @Override
                        public void onFailure(int error, String message) {
                            callback.onFailed(buildErrorResult(error, message));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(SdkUtil.getExceptionError(e));
        }

    }

    @Override
    public void resetBiometricChange(final FragmentActivity fragmentActivity, final SdkResponseCallback<AuthBiometricResponse> callback) {
        try {
            // Same prompt as registration except for the "subTitleReset" subtitle. Errors thrown
            // at start are reported to the callback as a failure.
            BiometricPromptProvider.getInstance().resetBiometric(
                    fragmentActivity,
                    TranslationServiceImpl.getInstance().getBiometricFromText("title"),
                    TranslationServiceImpl.getInstance().getBiometricFromText("subTitleReset"),
                    TranslationServiceImpl.getInstance().getBiometricFromText("description"),
                    "cancel",
                    new BiometricPromptProvider.Callback() {

                        @Override
                        public void onHelp(int id, String message) {
                        }

                        @Override
                        public void onSuccess(int result) {
                            callback.onSuccess(buildAuthResponse(result));
                        }

                        @Override
                        public void onFailure(int error, String message) {
                            callback.onFailed(buildErrorResult(error, message));
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }

    }
}
