/*
 * Runs the device-side authentication flows against the SDK's REST API and a STOMP socket, and
 * keeps the tokens it receives in shared preferences. Each authenticator sets the login type, may
 * post an auth request that stores channel and block keys in SdkStore, and then calls startAuth,
 * which connects the socket. The socket's ConnectedWebSocket message triggers
 * startAuthAfterWebSocket, whose reply arms a timeout. CompleteVerificationOfNodes then hands the
 * saved start response to authCallback, and the start callbacks go on to completeAuth and
 * sometimes resultAuth. The fields qrLogin, qrId, authCallback, authStartResponse and the timer
 * pair are shared by all these steps, and each startAuth replaces authCallback.
 */
package com.evnorio.bsa.sdk.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.evnorio.bsa.sdk.BsaSdk;
import com.evnorio.bsa.sdk.callback.SdkAuthResponseCallback;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.callback.SdkSocketCallback;
import com.evnorio.bsa.sdk.common.DeviceUuidFactory;
import com.evnorio.bsa.sdk.common.SdkAuthConstant;
import com.evnorio.bsa.sdk.common.SdkConstant;
import com.evnorio.bsa.sdk.common.SdkKeyUtil;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.common.SdkUtil;
import com.evnorio.bsa.sdk.common.TotpInstance;
import com.evnorio.bsa.sdk.provider.NetworkProvider;
import com.evnorio.bsa.sdk.provider.StompSocketProvider;
import com.evnorio.bsa.sdk.response.AuthCancelResponse;
import com.evnorio.bsa.sdk.response.AuthCompleteResponse;
import com.evnorio.bsa.sdk.response.AuthExistResponse;
import com.evnorio.bsa.sdk.response.AuthRequestResponse;
import com.evnorio.bsa.sdk.response.AuthResultResponse;
import com.evnorio.bsa.sdk.response.AuthStartResponse;
import com.evnorio.bsa.sdk.response.ErrorResult;
import com.evnorio.bsa.sdk.response.OtpCancelResponse;
import com.evnorio.bsa.sdk.response.OtpGenerateResponse;
import com.evnorio.bsa.sdk.response.ReIssuanceTokenResponse;
import com.evnorio.bsa.sdk.response.ResponseInterface;
import com.evnorio.bsa.sdk.response.ResponseTokenInterface;
import com.evnorio.bsa.sdk.service.able.AuthServiceable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthServiceImpl implements AuthServiceable {

    /**
     * True only after setLoginType("QR"); while it is false, each request builder below resets
     * qrId to null instead of sending it.
     */
    public boolean qrLogin = Boolean.FALSE;
    /**
     * Set by requestQrAuth. cancelAuth, completeAuth, startAuth and startAuthAfterWebSocket send
     * it as qrId only when qrLogin is true and the value is non-empty. completeAuth clears it once
     * its request is queued.
     */
    public String qrId = "";
    /**
     * The file name is the package name plus _preferences, which is the name Android uses for the
     * default shared preferences.
     */
    public SharedPreferences preferences;
    /**
     * The timer and the task are replaced or cleared together under this object's monitor. A
     * non-null timeoutTask marks the one armed timeout that is still allowed to report.
     */
    public Timer timeoutTimer = null;
    public AuthTimeoutTimerTask timeoutTask = null;
    /**
     * The body of the last successful start call, stored by startAuthAfterWebSocket and passed to
     * authCallback when the socket reports CompleteVerificationOfNodes.
     */
    public AuthStartResponse authStartResponse;
    /**
     * The callback of the flow most recently started by startAuth; socket messages and timeouts
     * report to it.
     */
    public SdkAuthResponseCallback<AuthStartResponse> authCallback;
    /**
     * Handed to StompSocketProvider by connectSocket; it is built once here and reused for every
     * connection.
     */
    public SdkSocketCallback socketCallback;

    /**
     * SdkStore must already hold an application context, because the preferences are opened here.
     */
    public AuthServiceImpl() {
        Context context = SdkStore.getAppContext();
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Socket messages drive the flow in onResult. A socket timeout reports error code 5000 to
        // authCallback, the same way the timer task does. It also stops any pending timer, so the
        // failure is reported only once.
        socketCallback = new SdkSocketCallback() {
            @Override
            public void onResult(boolean isSuccess, String requestMessage) {
                Log.d("BsaSdk", "socket onResult : " + requestMessage);
                // Reads authCallback once, so every branch below reports to the same callback even
                // if startAuth replaces the field meanwhile. Before any flow starts, messages are
                // ignored.
                SdkAuthResponseCallback<AuthStartResponse> it = authCallback;
                if (it == null) {
                    return;
                }
                // Messages are matched exactly against SdkAuthConstant names; text that matches no
                // branch is ignored.
                if (requestMessage.equals(SdkAuthConstant.ConnectedWebSocket.name())) {
                    Log.d("BsaSdk", "ConnectedWebSocket");
                    // The REST start call waits for this message, so it is never sent before the
                    // socket is up.
                    startAuthAfterWebSocket(it);
                } else if (requestMessage.equals(SdkAuthConstant.StartVerificationOfNodes.name())) {
                    it.onProcess(true, requestMessage);
                } else if (requestMessage.equals(SdkAuthConstant.CompleteVerificationOfNodes.name())) {
                    // Delivers the body saved by startAuthAfterWebSocket; the start callbacks
                    // react by prompting the user and completing the auth.
                    it.onSuccess(authStartResponse);
                } else if (requestMessage.equals(SdkAuthConstant.AuthCompleted.name())) {
                    // Only disarms the pending timeout and calls no callback; completion reaches
                    // the caller through the completeAuth path.
                    synchronized (AuthServiceImpl.this) {
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        if (timeoutTask != null) {
                            timeoutTask = null;
                        }
                    }
                } else if (requestMessage.equals(SdkAuthConstant.AuthFailed.name())) {
                    synchronized (AuthServiceImpl.this) {
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        if (timeoutTask != null) {
                            timeoutTask = null;
                        }
                    }
                    // The timeout is disarmed before the 10005 failure is reported, so a timer
                    // task that fires later finds timeoutTask cleared and stays silent.
                    ErrorResult errRes = new ErrorResult();
                    errRes.errorCode = 10005;
                    it.onFailed(errRes);
                } else if (requestMessage.equals(SdkAuthConstant.AuthCanceled.name())) {
                    synchronized (AuthServiceImpl.this) {
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        timeoutTask = null;
                    }
                    // A cancel is passed on as a progress step, not as a failure.
                    it.onProcess(true, requestMessage);
                }
            }

            @Override
            public void timeOut() {
                if(timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                if(timeoutTask != null) {
                    timeoutTask = null;
                }
                ErrorResult error = new ErrorResult();
                error.setErrorCode(5000);
                if(authCallback != null) {
                    authCallback.onFailed(error);
                }
            }
        };
    }

    /**
     * Starts from the common params plus the current channel key. Caller entries then override
     * them, and null values are dropped. For example, params {deviceId: d, qrId: null} give
     * channelKey from SdkStore plus deviceId d, with no qrId.
     */
    public final void connectSocket(Map<String, String> params) {
        Map<String, String> sdkParams = SdkUtil.getCommonParams();
        sdkParams.put("channelKey", SdkStore.getChannelKey());
        for(String key : params.keySet()) {
            String value = params.get(key);
            if(value != null) {
                sdkParams.put(key, value);
            }
        }
        StompSocketProvider.getInstance().connectSocket(sdkParams, socketCallback);
    }

    /**
     * Stores the token encrypted by SdkKeyUtil. An empty token is skipped, so the token stored
     * before stays in place.
     */
    public final void saveAccessToken(String accessToken) {
        if(!accessToken.isEmpty()) {
            preferences.edit().putString("accessToken", SdkKeyUtil.getInstance().encryptKey(accessToken)).apply();
        }
    }

    /**
     * Unlike the access token, an empty refresh token is still written.
     */
    private void saveRefreshToken(String refreshToken) {
        preferences.edit().putString("refreshToken", SdkKeyUtil.getInstance().encryptKey(refreshToken)).apply();
    }

    @Override
    public void appAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback) {
        setLoginType(SdkConstant.LoginType.APP.name());
        callback.onProcess(true, SdkAuthConstant.RequestAuth.name());
        requestAuth(userKey, new SdkResponseCallback<AuthRequestResponse>() {
            @Override
            public void onFailed(ErrorResult error) {
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(AuthRequestResponse response) {
                callback.onProcess(true, SdkAuthConstant.StartAuth.name());
                startAuth(new OtpViewAuthStartCallback(activity, callback, AuthServiceImpl.this, secondary));
            }
        });
    }

    @Override
    public void cancelAuth(SdkResponseCallback<AuthCancelResponse> callback) {
        try {
            Map<String, String> sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("deviceId", getUUID());
            if (qrLogin) {
                if (qrId != null && qrId.length() > 0) {
                    sdkParams.put("qrId", qrId);
                }
            } else {
                qrId = null;
            }
            NetworkProvider.getInstance().getSdkApi().authCancel(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<AuthCancelResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AuthCancelResponse> call, @NonNull Response<AuthCancelResponse> res) {
                            handleAuthResponse(res, callback);
                        }

                        @Override
                        public void onFailure(@NonNull Call<AuthCancelResponse> call, @NonNull Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void cancelOtp(String otpId, SdkResponseCallback<OtpCancelResponse> callback) {
        try {
            NetworkProvider.getInstance().getSdkApi().cancelOtp(otpId, NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<OtpCancelResponse>() {
                        @Override
                        public void onResponse(Call<OtpCancelResponse> call, Response<OtpCancelResponse> res) {
                            // rtCode 2100: reissue the access token and retry
                            if(res.body() != null && res.body().getRtCode() == 2100) {
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult error) {
                                        // Codes 2105, 2106 and 2107 get their message from
                                        // TranslationServiceImpl; other codes keep the message
                                        // they came with.
                                        if(error.getErrorCode() == 2105 || error.getErrorCode() == 2106 || error.getErrorCode() == 2107) {
                                            error.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(error.getErrorCode()));
                                        }
                                        callback.onFailed(error);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        // The token is saved first so that the repeated call below
                                        // builds its headers after the new token is stored.
                                        saveAccessToken(response.data);
                                        cancelOtp(otpId, callback);
                                    }
                                });
                            } else {
                                // Any other body, including rtCode 0, goes through
                                // handleTokenResponse, which also stores a token returned in the
                                // body.
                                handleTokenResponse(res, callback);
                            }
                        }

                        @Override
                        public void onFailure(Call<OtpCancelResponse> call, Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void completeAuth(boolean secondary, SdkResponseCallback<AuthCompleteResponse> callback) {
        try {
            HashMap<String, Object> sdkParams = new HashMap<>();
            Map<String, String> commonParams = SdkUtil.getCommonParams();
            for(String key : commonParams.keySet()) {
                String value = commonParams.get(key);
                if(value != null) {
                    sdkParams.put(key, value);
                }
            }
            sdkParams.put("deviceId", getUUID());
            sdkParams.put("isSecondaryCertification", secondary);
            if(qrLogin) {
                if(qrId != null && qrId.length() > 0) {
                    sdkParams.put("qrId", qrId);
                }
            } else {
                qrId = null;
            }
            NetworkProvider.getInstance().getSdkApi().authComplete(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<AuthCompleteResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AuthCompleteResponse> call, @NonNull Response<AuthCompleteResponse> res) {
                            handleAuthResponse(res, callback);
                            // The socket is closed after every outcome of this call (response,
                            // network failure or exception), which ends the session that startAuth
                            // opened.
                            StompSocketProvider.getInstance().disconnect();
                        }

                        @Override
                        public void onFailure(@NonNull Call<AuthCompleteResponse> call, @NonNull Throwable t) {
                            // Network failures go straight to getNetworkError here rather than
                            // through NetworkErrorHandler.
                            callback.onFailed(SdkUtil.getNetworkError(t));
                            StompSocketProvider.getInstance().disconnect();
                            call.cancel();
                        }
                    });
        } catch (Exception e) {
            StompSocketProvider.getInstance().disconnect();
            callback.onFailed(SdkUtil.getExceptionError(e));
        } finally {
            // Runs as soon as the request is queued, before any reply arrives. Later cancelAuth or
            // startAuth calls send no qrId until requestQrAuth sets it again.
            qrId = null;
        }
    }

    @Override
    public void existAuth(String userKey, SdkResponseCallback<AuthExistResponse> callback) {
        try {
            Map<String, String> sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("userKey", userKey);
            sdkParams.put("deviceId", getUUID());
            NetworkProvider.getInstance().getSdkApi().isAuthExist(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<AuthExistResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AuthExistResponse> call, @NonNull Response<AuthExistResponse> res) {
                            handleAuthResponse(res, callback);
                        }

                        @Override
                        public void onFailure(@NonNull Call<AuthExistResponse> call, @NonNull Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void getAuthOtpCode(SdkResponseCallback<OtpGenerateResponse> callback) {
        try {
            NetworkProvider.getInstance().getSdkApi().generateOtp(NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<OtpGenerateResponse>() {
                        @Override
                        public void onResponse(Call<OtpGenerateResponse> call, Response<OtpGenerateResponse> res) {
                            // rtCode 2100: reissue the access token and retry
                            if(res.body() != null && res.body().getRtCode() == 2100) {
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult error) {
                                        if(error.getErrorCode() == 2105 || error.getErrorCode() == 2106 || error.getErrorCode() == 2107) {
                                            error.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(error.getErrorCode()));
                                        }
                                        callback.onFailed(error);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        getAuthOtpCode(callback);
                                    }
                                });
                            } else {
                                handleTokenResponse(res, callback);
                            }
                        }

                        @Override
                        public void onFailure(Call<OtpGenerateResponse> call, Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public String getAuthTotpCode(String secretKey) {
        String key = SdkKeyUtil.getInstance().decryptKey(secretKey);
        if("".equals(key)) {
            preferences.edit().putString("secretKey", SdkKeyUtil.getInstance().encryptKey(secretKey)).apply();
            return TotpInstance.getInstance().generateTotpCode(secretKey);
        }
        return TotpInstance.getInstance().generateTotpCode(key);
    }

    @Override
    public String getUUID() {
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory();
        return deviceUuidFactory.getDeviceUuid(SdkStore.getContext());
    }

    @Override
    public void normalAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthCompleteResponse> callback) {
        setLoginType(SdkConstant.LoginType.NORMAL.name());
        startAuth(new NormalAuthStartCallback(activity, callback, this, secondary));
    }

    @Override
    public void otpAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback) {
        setLoginType(SdkConstant.LoginType.OTP.name());
        callback.onProcess(true, SdkAuthConstant.RequestAuth.name());
        requestAuth(userKey, new SdkResponseCallback<AuthRequestResponse>() {
            @Override
            public void onFailed(ErrorResult error) {
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(AuthRequestResponse response) {
                callback.onProcess(true, SdkAuthConstant.StartAuth.name());
                startAuth(new OtpViewAuthStartCallback(activity, callback, AuthServiceImpl.this, secondary));
            }
        });
    }

    @Override
    public void otpViewAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback) {
        setLoginType(SdkConstant.LoginType.OTP_VIEW.name());
        startAuth(new OtpViewAuthStartCallback(activity, callback, this, secondary));
    }

    @Override
    public void qrAuthenticator(String userKey, String qrId, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthCompleteResponse> callback) {
        setLoginType(SdkConstant.LoginType.QR.name());
        callback.onProcess(true, SdkAuthConstant.RequestAuth.name());
        requestQrAuth(userKey, qrId, new SdkResponseCallback<AuthRequestResponse>() {
            @Override
            public void onFailed(ErrorResult error) {
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(AuthRequestResponse response) {
                callback.onProcess(true, SdkAuthConstant.StartAuth.name());
                startAuth(new NormalAuthStartCallback(activity, callback, AuthServiceImpl.this, secondary));
            }
        });
    }

    @Override
    public void reIssuanceToken(String refreshToken, SdkResponseCallback<ReIssuanceTokenResponse> callback) {
        HashMap<String, Object> sdkParams = new HashMap<>();
        sdkParams.put("token", refreshToken);
        try {
            NetworkProvider.getInstance().getSdkApi().reIssuanceToken(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost()).enqueue(new Callback<ReIssuanceTokenResponse>() {
                @Override
                public void onResponse(Call<ReIssuanceTokenResponse> call, Response<ReIssuanceTokenResponse> res) {
                    handleAuthResponse(res, callback);
                }

                @Override
                public void onFailure(Call<ReIssuanceTokenResponse> call, Throwable t) {
                    NetworkErrorHandler.handle(t, callback, call);
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void requestAuth(String userKey, SdkResponseCallback<AuthRequestResponse> callback) {
        try {
            Map<String, String> sdkParams = new HashMap<>();
            sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("deviceId", getUUID());
            sdkParams.put("userKey", userKey);
            // A fixed value here; requestQrAuth sends qrId in its place.
            sdkParams.put("authPlatform", "CMMAPF002");
            NetworkProvider.getInstance().getSdkApi().authRequest(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<AuthRequestResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AuthRequestResponse> call, @NonNull Response<AuthRequestResponse> res) {
                            if(res.isSuccessful()) {
                                if(res.body() == null) {
                                    return;
                                }
                                if(res.body().rtCode == 0) {
                                    SdkStore.setChannelKey(res.body().data.channelKey);
                                    SdkStore.setBlockKey(res.body().data.blockKey);
                                    AuthRequestResponse sdkResponse = new AuthRequestResponse();
                                    sdkResponse.rtCode = 0;
                                    callback.onSuccess(sdkResponse);
                                } else {
                                    // A non-zero rtCode becomes an ErrorResult through
                                    // getReturnError, while HTTP errors go through
                                    // getResponseError.
                                    callback.onFailed(SdkUtil.getReturnError(res.body().rtCode));
                                }
                            } else {
                                callback.onFailed(SdkUtil.getResponseError(res));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<AuthRequestResponse> call, @NonNull Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void requestQrAuth(String userKey, String qrId, SdkResponseCallback<AuthRequestResponse> callback) {
        try {
            this.qrId = qrId;
            Map<String, String> sdkParams = new HashMap<>();
            sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("deviceId", getUUID());
            sdkParams.put("userKey", userKey);
            sdkParams.put("qrId", qrId);
            NetworkProvider.getInstance().getSdkApi().authRequest(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<AuthRequestResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AuthRequestResponse> call, @NonNull Response<AuthRequestResponse> res) {
                            if(res.isSuccessful()) {
                                if(res.body() == null) {
                                    return;
                                }
                                if(res.body().rtCode == 0) {
                                    SdkStore.setChannelKey(res.body().data.channelKey);
                                    SdkStore.setBlockKey(res.body().data.blockKey);
                                    AuthRequestResponse sdkResponse = new AuthRequestResponse();
                                    sdkResponse.rtCode = 0;
                                    callback.onSuccess(sdkResponse);
                                } else {
                                    callback.onFailed(SdkUtil.getReturnError(res.body().rtCode));
                                }
                            } else {
                                callback.onFailed(SdkUtil.getResponseError(res));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<AuthRequestResponse> call, @NonNull Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void resultAuth(SdkResponseCallback<AuthResultResponse> callback) {
        Map<String, String> params = new HashMap<>();
        try {
            Map<String, String> sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("deviceId", getUUID());
            sdkParams.put("channelKey", SdkStore.getChannelKey());
            // Uses the GET header and reads the raw body, because data may be either a plain
            // access-token string or an object holding accessToken and refreshToken.
            NetworkProvider.getInstance().getSdkApi().authResult(sdkParams, NetworkProvider.getInstance().getHeaderHttpGet())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> res) {
                            if(res.isSuccessful() && res.body() != null) {
                                try {
                                    // string() consumes the body, so it is read once and parsed
                                    // from this copy.
                                    String responseData = res.body().string();
                                    JSONObject response = new JSONObject(responseData);
                                    AuthResultResponse resultResponse = new AuthResultResponse();
                                    int rtCode = response.getInt("rtCode");
                                    resultResponse.rtCode = rtCode;
                                    // Tokens are stored before rtCode is checked. A body without
                                    // data throws JSONException, which the catch below reports.
                                    if(response.get("data") instanceof String) {
                                        saveAccessToken(response.getString("data"));
                                    } else {
                                        saveAccessToken(response.getJSONObject("data").getString("accessToken"));
                                        saveRefreshToken(response.getJSONObject("data").getString("refreshToken"));
                                    }
                                    if(rtCode == 0) {
                                        callback.onSuccess(resultResponse);
                                    } else {
                                        callback.onFailed(SdkUtil.getReturnError(rtCode));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailed(SdkUtil.getExceptionError(e));
                                }
                            } else {
                                callback.onFailed(SdkUtil.getResponseError(res));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            NetworkErrorHandler.handle(t, callback, call);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void setLoginType(String loginType) {
        qrLogin = loginType.equals("QR");
    }

    @Override
    public void startAuth(SdkAuthResponseCallback<AuthStartResponse> callback) {
        try {
            Map<String, String> sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("deviceId", getUUID());
            sdkParams.put("enCodeCK", SdkUtil.Encrypt(SdkStore.getChannelKey(), SdkStore.getChannelKey()).trim());
            sdkParams.put("enCodeBK", SdkUtil.Encrypt(SdkStore.getBlockKey(), SdkStore.getChannelKey()).trim());
            sdkParams.put("enCodeDK", SdkUtil.Encrypt(getUUID(), SdkStore.getChannelKey()).trim());
            if(qrLogin) {
                if(qrId != null && qrId.length() > 0) {
                    sdkParams.put("qrId", qrId);
                }
            } else {
                qrId = null;
            }
            // An open socket from an earlier flow is closed first, so the new flow starts on a
            // fresh connection.
            if(StompSocketProvider.getInstance().isConnected()) {
                StompSocketProvider.getInstance().disconnect();
            }
            // authCallback must be set before connecting, because the ConnectedWebSocket message
            // reads it to continue the flow.
            authCallback = callback;
            connectSocket(sdkParams);
            // These two progress steps are reported as soon as connectSocket returns.
            callback.onProcess(true, SdkAuthConstant.CreateChannel.name());
            callback.onProcess(true, SdkAuthConstant.SelectNodes.name());
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    /**
     * Called from the socket listener once ConnectedWebSocket arrives; it sends the start endpoint
     * the same encrypted keys as startAuth.
     */
    public void startAuthAfterWebSocket(SdkAuthResponseCallback<AuthStartResponse> callback) {
        try {
            Map<String, String> sdkParams = SdkUtil.getCommonParams();
            sdkParams.put("deviceId", getUUID());
            sdkParams.put("enCodeCK", SdkUtil.Encrypt(SdkStore.getChannelKey(), SdkStore.getChannelKey()).trim());
            sdkParams.put("enCodeBK", SdkUtil.Encrypt(SdkStore.getBlockKey(), SdkStore.getChannelKey()).trim());
            sdkParams.put("enCodeDK", SdkUtil.Encrypt(getUUID(), SdkStore.getChannelKey()).trim());
            if(qrLogin) {
                if(qrId != null && qrId.length() > 0) {
                    sdkParams.put("qrId", qrId);
                }
            } else {
                qrId = null;
            }
            NetworkProvider.getInstance().getSdkApi().startAuth(sdkParams, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<AuthStartResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AuthStartResponse> call, @NonNull Response<AuthStartResponse> res) {
                            if(res.isSuccessful() && res.body() != null) {
                                if(res.body().rtCode == 0) {
                                    callback.onProcess(true, SdkAuthConstant.StartVerificationOfNodes.name());
                                    // Timer.schedule takes authTimeRemaining as a delay in
                                    // milliseconds. For example, 60000 fails the flow with code
                                    // 5000 one minute later unless a socket message disarms it
                                    // first.
                                    scheduleTimeout(res.body().data.authTimeRemaining);
                                    authStartResponse = res.body();
                                    // The stored body is given the client key from SdkStore before
                                    // the socket message passes it to the caller.
                                    authStartResponse.data.clientKey = SdkStore.getClientKey();
                                } else {
                                    callback.onFailed(SdkUtil.getReturnError(res.body().rtCode));
                                }
                            } else {
                                callback.onFailed(SdkUtil.getResponseError(res));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<AuthStartResponse> call, @NonNull Throwable t) {
                            callback.onFailed(SdkUtil.getNetworkError(t));
                            call.cancel();
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    /**
     * Synchronized with the socket handlers and the task, so arming and clearing never interleave.
     * Any previous timer is cancelled first, and each call starts a new Timer with its own
     * background thread.
     */
    private synchronized void scheduleTimeout(int time) {
        if(timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if(timeoutTask != null) {
            timeoutTask = null;
        }
        timeoutTimer = new Timer();
        timeoutTask = new AuthTimeoutTimerTask();
        // The delay must not be negative, or Timer.schedule throws IllegalArgumentException.
        timeoutTimer.schedule(timeoutTask, time);
    }

    /**
     * Used by calls whose bodies expose rtCode. Success needs a 2xx reply, a body and rtCode 0. A
     * non-zero rtCode maps through getReturnError, and an HTTP error or a missing body through
     * getResponseError. No token is stored here.
     */
    private void handleAuthResponse(Response<? extends ResponseInterface> response, SdkResponseCallback callback) {
        ErrorResult error;
        if(response.isSuccessful() && response.body() != null) {
            ResponseInterface sdkResponse = response.body();
            if(sdkResponse.getRtCode() == 0) {
                callback.onSuccess(response.body());
            } else {
                error = SdkUtil.getReturnError(sdkResponse.getRtCode());
                callback.onFailed(error);
            }
        } else {
            error = SdkUtil.getResponseError(response);
            callback.onFailed(error);
        }
    }

    /**
     * Same three outcomes as handleAuthResponse, but on rtCode 0 it first saves the body's token,
     * which saveAccessToken skips when it is empty.
     */
    private void handleTokenResponse(Response<? extends ResponseTokenInterface> response, SdkResponseCallback callback) {
        ErrorResult error;
        if(response.isSuccessful() && response.body() != null) {
            ResponseTokenInterface sdkResponse = response.body();
            if(sdkResponse.getRtCode() == 0) {
                saveAccessToken(response.body().getToken());
                callback.onSuccess(response.body());
            } else {
                error = SdkUtil.getReturnError(sdkResponse.getRtCode());
                callback.onFailed(error);
            }
        } else {
            error = SdkUtil.getResponseError(response);
            callback.onFailed(error);
        }
    }

    /**
     * Runs on the Timer's own thread, so authCallback.onFailed is called off the main thread.
     * Under the lock it checks that it is still the armed task. A task replaced by scheduleTimeout
     * or cleared by a socket message returns silently; otherwise it clears the pair and reports
     * code 5000 outside the lock.
     */
    public class AuthTimeoutTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (AuthServiceImpl.this) {
                if(timeoutTask != this) {
                    return;
                }
                if(timeoutTimer != null) {
                    // Cancelling the timer from inside its own task lets this run finish as the
                    // timer's last execution.
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                if(timeoutTask != null) {
                    timeoutTask = null;
                }
            }
            ErrorResult error = new ErrorResult();
            error.setErrorCode(5000);
            if(authCallback != null) {
                authCallback.onFailed(error);
            }
        }
    }
}
