/*
 * Implements the user-facing SDK calls by sending Retrofit requests through NetworkProvider and
 * passing each reply to an SdkResponseCallback. Replies are judged by handleResponse, or by
 * handleTokenResponse, which also stores the token the reply carries. Every call sent with a token
 * header checks for rtCode 2100. It then asks the SDK service to reissue the token from the stored
 * refresh token, saves the new one with saveAccessToken, and calls the same method again with the
 * same arguments and callback. The access token is kept encrypted in the default SharedPreferences
 * held in preferences. Any non-2100 reply to deleteUser or unRegisterDevice clears both stored
 * tokens.
 */
package com.evnorio.bsa.sdk.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.evnorio.bsa.sdk.BsaSdk;
import com.evnorio.bsa.sdk.callback.SdkDeviceInfoCallback;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.DeviceUuidFactory;
import com.evnorio.bsa.sdk.common.SdkConstant;
import com.evnorio.bsa.sdk.common.SdkKeyUtil;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.common.SdkUtil;
import com.evnorio.bsa.sdk.provider.NetworkProvider;
import com.evnorio.bsa.sdk.response.AgreementDetailResponse;
import com.evnorio.bsa.sdk.response.AgreementListResponse;
import com.evnorio.bsa.sdk.response.AuthHistoryResponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateUserKeyResponse;
import com.evnorio.bsa.sdk.response.DeleteUserResponse;
import com.evnorio.bsa.sdk.response.ErrorResult;
import com.evnorio.bsa.sdk.response.NotificationResponse;
import com.evnorio.bsa.sdk.response.ReIssuanceTokenResponse;
import com.evnorio.bsa.sdk.response.ReRegisterDeviceResponse;
import com.evnorio.bsa.sdk.response.RegisterUserResponse;
import com.evnorio.bsa.sdk.response.ResponseInterface;
import com.evnorio.bsa.sdk.response.ResponseTokenInterface;
import com.evnorio.bsa.sdk.response.SendOtpResponse;
import com.evnorio.bsa.sdk.response.SetAuthTypeResponse;
import com.evnorio.bsa.sdk.response.SiteLinkInfoResponse;
import com.evnorio.bsa.sdk.response.SiteLinkResponse;
import com.evnorio.bsa.sdk.response.SiteLinkVerifyResponse;
import com.evnorio.bsa.sdk.response.UnRegisterDeviceResponse;
import com.evnorio.bsa.sdk.response.VerifyOtpResponse;
import com.evnorio.bsa.sdk.response.WebViewLinkSiteResponse;
import com.evnorio.bsa.sdk.service.able.UserServiceable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserServiceImpl implements UserServiceable {

    /**
     * Default SharedPreferences of the application context. It holds the encrypted "accessToken"
     * written by saveAccessToken, and clearTokens removes both token keys from it. The field is
     * assigned once, in the constructor.
     */
    public SharedPreferences preferences;

    /**
     * SdkStore must already hold the application context when this runs, because the preferences
     * are looked up from it here and never again.
     */
    public UserServiceImpl() {
        Context context = SdkStore.getAppContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Starts device-info collection on SdkStore's context. Results come back through the given
     * callback, not through a return value, so the caller must not expect them when this method
     * returns.
     */
    public static void fetchDeviceInfo(final SdkDeviceInfoCallback callback) {
        DeviceInfoServiceImpl infoService = new DeviceInfoServiceImpl(SdkStore.getContext(), callback);
        infoService.start();
    }

    /**
     * Success needs both an HTTP 2xx status and a parsed body. Then rtCode 0 calls onSuccess with
     * the body, and any other rtCode becomes onFailed(SdkUtil.getReturnError(rtCode)). Any other
     * status, or an empty body, becomes onFailed(SdkUtil.getResponseError(response)). Example: 200
     * with rtCode 0 gives onSuccess; 200 with rtCode 5 gives getReturnError(5); a 500 reply gives
     * getResponseError. The body type must implement ResponseInterface, or the cast throws
     * ClassCastException.
     */
    public static void handleResponse(UserServiceImpl service, Response response, SdkResponseCallback sdkResponseCallback) {
        if(response.isSuccessful() && response.body() != null) {
            if (((ResponseInterface) response.body()).getRtCode() == 0) {
                sdkResponseCallback.onSuccess((ResponseInterface) response.body());
            } else {
                sdkResponseCallback.onFailed(SdkUtil.getReturnError(((ResponseInterface) response.body()).getRtCode()));
            }
        } else {
            sdkResponseCallback.onFailed(SdkUtil.getResponseError(response));
        }
    }

    // Like handleResponse, but also stores the access token carried by a successful response
    public static void handleTokenResponse(UserServiceImpl service, Response response, SdkResponseCallback sdkResponseCallback){
        // The body type must implement ResponseTokenInterface. The token is saved before onSuccess
        // runs, so preferences already hold it when the caller's callback is invoked. A failing
        // rtCode or HTTP status leaves the stored token as it was.
        if(response.isSuccessful() && response.body() != null){
            if(((ResponseTokenInterface)response.body()).getRtCode() == 0){
                service.saveAccessToken(((ResponseTokenInterface)response.body()).getToken());
                sdkResponseCallback.onSuccess((ResponseTokenInterface) response.body());
            } else {
                sdkResponseCallback.onFailed(SdkUtil.getReturnError(((ResponseTokenInterface)response.body()).getRtCode()));
            }
        } else {
            sdkResponseCallback.onFailed(SdkUtil.getResponseError(response));
        }
    }

    /**
     * Writing null for a key removes it from SharedPreferences. Each apply updates the in-memory
     * preferences at once and writes to disk in the background, so later reads in this process see
     * both keys gone.
     */
    public static void clearTokens(UserServiceImpl service) {
        service.preferences.edit().putString("accessToken", null).apply();
        service.preferences.edit().putString("refreshToken", null).apply();
    }

    /**
     * Stores the token under "accessToken" after encryption by SdkKeyUtil. An empty token is
     * ignored, so the previous token stays. The token must not be null, since isEmpty is called on
     * it.
     */
    public final void saveAccessToken(String token) {
        if(!token.isEmpty()) {
            preferences.edit().putString("accessToken", SdkKeyUtil.getInstance().encryptKey(token)).apply();
        }
    }

    @Override
    public void deleteUser(SdkResponseCallback<DeleteUserResponse> callback) {
        try {
            // Uses the token POST header. The IOException caught at the end comes from this
            // synchronous setup, not from the request, because enqueue reports request errors
            // through onFailure. Such an error reaches the callback before anything is sent.
            NetworkProvider.getInstance().getSdkApi().deleteUser(NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<DeleteUserResponse>() {
                        @Override
                        public void onFailure(Call<DeleteUserResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<DeleteUserResponse> call, Response<DeleteUserResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                // The expired call is cancelled, and the retry below builds a new
                                // request rather than reusing this one.
                                call.cancel();
                                // The reissue uses the stored refresh token. The retry is a fresh
                                // deleteUser call with the same callback, so a second 2100 reply
                                // starts another reissue round.
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        // Only for these three codes is the error message replaced
                                        // with TranslationServiceImpl's text for the code. Every
                                        // other error reaches the caller's callback unchanged.
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }
                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        // response.data is the new access token. It is saved
                                        // before deleteUser runs again, and an empty value leaves
                                        // the old token in place.
                                        saveAccessToken(response.data);
                                        deleteUser(callback);
                                    }
                                });
                            }else {
                                // Any reply other than 2100 clears both stored tokens before the
                                // result is reported, whether the deletion succeeded, failed with
                                // another rtCode, or came back with a failed HTTP status.
                                clearTokens(UserServiceImpl.this);
                                handleResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void getAgreementDetail(String appCode, int version, SdkResponseCallback<AgreementDetailResponse> callback) {
        try {
            // Sent with the plain GET header and no token, so there is no reissue path. The reply
            // goes straight to handleResponse.
            NetworkProvider.getInstance().getSdkApi().getAgreementDetail(appCode, version, NetworkProvider.getInstance().getHeaderHttpGet())
                    .enqueue(new Callback<AgreementDetailResponse>() {
                        @Override
                        public void onFailure(Call<AgreementDetailResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<AgreementDetailResponse> call, Response<AgreementDetailResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void getAgreements(String appCode, String language, SdkResponseCallback<AgreementListResponse> callback) {
        // The language is the only query value, under "lang". appCode travels as its own argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", language);

        try {
            // Plain GET header without a token. As with getAgreementDetail, a 2100 rtCode here is
            // just reported as a failure.
            NetworkProvider.getInstance().getSdkApi().getAgreements(appCode, map, NetworkProvider.getInstance().getHeaderHttpGet())
                    .enqueue(new Callback<AgreementListResponse>() {
                        @Override
                        public void onFailure(Call<AgreementListResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<AgreementListResponse> call, Response<AgreementListResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void getAuthHistory(final int page, final int size, SdkResponseCallback<AuthHistoryResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        // Server-side paging: the caller chooses page and size, and the results are ordered by
        // REG_DT descending.
        map.put("sort", "REG_DT,DESC");

        try {
            // Token GET header. The reply type must implement ResponseTokenInterface, because the
            // non-2100 branch goes to handleTokenResponse.
            NetworkProvider.getInstance().getSdkApi().getAuthHistory(map, NetworkProvider.getInstance().getHeaderHttpGetToken())
                    .enqueue(new Callback<AuthHistoryResponse>() {
                        @Override
                        public void onFailure(Call<AuthHistoryResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<AuthHistoryResponse> call, Response<AuthHistoryResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        // Retries with the same page and size, so the caller still
                                        // receives the page it asked for after the token is
                                        // reissued.
                                        getAuthHistory(page, size, callback);
                                    }
                                });
                            }else {
                                // On rtCode 0, handleTokenResponse also saves the token carried in
                                // this reply before reporting success.
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void getMyLinkSite(SdkResponseCallback<SiteLinkInfoResponse> callback) {
        try {
            // Token GET header with no parameters. The reissue-and-retry flow matches the other
            // token calls.
            NetworkProvider.getInstance().getSdkApi().getMyLinkSite(NetworkProvider.getInstance().getHeaderHttpGetToken())
                    .enqueue(new Callback<SiteLinkInfoResponse>() {
                        @Override
                        public void onFailure(Call<SiteLinkInfoResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SiteLinkInfoResponse> call, Response<SiteLinkInfoResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        // The retry goes through this public method again, so it
                                        // also gets its own 2100 check.
                                        getMyLinkSite(callback);
                                    }
                                });
                            }else {
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void getNotificationDetail(Map<String, Object> param, SdkResponseCallback<NotificationResponse> callback) {
        // Adds patchType to the caller's own map. The map stays changed after this call, and a
        // reused map already holds the entry.
        param.put("patchType", SdkConstant.PatchType.ANDROID.getValue());

        try {
            // Plain GET header without a token, so this call has no reissue path.
            NetworkProvider.getInstance().getSdkApi().getNotificationDetail(param, NetworkProvider.getInstance().getHeaderHttpGet())
                    .enqueue(new Callback<NotificationResponse>() {
                        @Override
                        public void onFailure(Call<NotificationResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }

    }

    @Override
    public String getUUID() {
        // A new factory is made on each call, and the UUID is derived from SdkStore's context.
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory();
        return deviceUuidFactory.getDeviceUuid(SdkStore.getContext());
    }

    @Override
    public void getSearchLinkSite(final String config, SdkResponseCallback<SiteLinkInfoResponse> callback) {
        final Map<String, Object> param = new HashMap<>();
        // config is sent as the clientName query value. It is captured so the retry can resend it.
        param.put("clientName", config);

        try {
            // Token GET header. The non-2100 branch relies on the reply implementing
            // ResponseTokenInterface.
            NetworkProvider.getInstance().getSdkApi().getSearchLinkSite(param, NetworkProvider.getInstance().getHeaderHttpGetToken())
                    .enqueue(new Callback<SiteLinkInfoResponse>() {
                        @Override
                        public void onFailure(Call<SiteLinkInfoResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SiteLinkInfoResponse> call, Response<SiteLinkInfoResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        // The retry searches with the same config and callback.
                                        getSearchLinkSite(config, callback);
                                    }
                                });
                            }else {
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void isDuplicateUserKey(String userKey, SdkResponseCallback<CheckDuplicateUserKeyResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        // The only query value is userKey.
        map.put("userKey", userKey);

        try {
            // Plain GET header without a token, so this call has no reissue path.
            NetworkProvider.getInstance().getSdkApi().isDuplicateUserKey(map, NetworkProvider.getInstance().getHeaderHttpGet())
                    .enqueue(new Callback<CheckDuplicateUserKeyResponse>() {
                        @Override
                        public void onFailure(Call<CheckDuplicateUserKeyResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<CheckDuplicateUserKeyResponse> call, Response<CheckDuplicateUserKeyResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void isDuplicatedEmailOrPhoneNumber(Map<String, Object> map, SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse> callback) {
        try {
            // The caller's map is sent as given, with the plain POST header, so this call has no
            // reissue path.
            NetworkProvider.getInstance().getSdkApi().isDuplicateEmailOrPhoneNumber(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<CheckDuplicateEmailOrPhoneNumberReponse>() {
                        @Override
                        public void onFailure(Call<CheckDuplicateEmailOrPhoneNumberReponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<CheckDuplicateEmailOrPhoneNumberReponse> call, Response<CheckDuplicateEmailOrPhoneNumberReponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void linkSite(final String clientKey, final String siteToken, SdkResponseCallback<SiteLinkResponse> callback) {
        Map<String, Object> param = new HashMap<>();
        // clientKey and siteToken are the only request values. Both are captured for the retry.
        param.put("clientKey", clientKey);
        param.put("siteToken", siteToken);

        try {
            // Token POST header. A successful reply also updates the stored token through
            // handleTokenResponse.
            NetworkProvider.getInstance().getSdkApi().linkSite(param, NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<SiteLinkResponse>() {
                        @Override
                        public void onFailure(Call<SiteLinkResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SiteLinkResponse> call, Response<SiteLinkResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        // The retry repeats the link with the same clientKey and
                                        // siteToken.
                                        linkSite(clientKey, siteToken, callback);
                                    }
                                });
                            }else {
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void reRegisterUserDevice(Map<String, Object> map, SdkResponseCallback<ReRegisterDeviceResponse> callback) {
        try {
            // Device information is collected first. UserRegistrationTask, built with 1, is the
            // collector's callback and also receives this service, map and the caller's callback.
            DeviceInfoServiceImpl infoService = new DeviceInfoServiceImpl(SdkStore.getContext(),
                    new UserRegistrationTask(1, this, map, callback));
            infoService.start();
        } catch(Exception e) {
            // Any exception during setup, not only IOException, is reported through the callback.
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void registerUser(final Map<String, Object> map, SdkResponseCallback<RegisterUserResponse> callback) {
        try {
            // Unlike reRegisterUserDevice, no device information is collected. The task, built
            // with 0, is handed an empty map directly.
            UserRegistrationTask task = new UserRegistrationTask(0, this, map, callback);
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main looper makes the task run later, on the main thread, never
            // inside this call. An exception thrown by the task itself therefore escapes the try
            // block, which covers only building the task and posting it.
            handler.post(() -> task.onSuccess(new HashMap()));
        } catch(Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void sendOtpByEmail(Map<String, Object> map, SdkResponseCallback<SendOtpResponse> callback) {
        try {
            // Adds the app's package name to the caller's map, which stays changed after the call.
            map.put("appPackage", SdkStore.getContext().getPackageName());

            // Plain POST header without a token, so this call has no reissue path.
            NetworkProvider.getInstance().getSdkApi().sendOtpToEmail(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<SendOtpResponse>() {
                        @Override
                        public void onFailure(Call<SendOtpResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void sendOtpByRegisterDevice(Map<String, Object> map, SdkResponseCallback<SendOtpResponse> callback) {
        try {
            // As in sendOtpByEmail, the package name is added to the caller's map.
            map.put("appPackage", SdkStore.getContext().getPackageName());

            NetworkProvider.getInstance().getSdkApi().sendOtpByRegisterDevice(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<SendOtpResponse>() {
                        @Override
                        public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                            // The auth type is stored on any HTTP reply, failed ones included,
                            // before handleResponse runs. For example, "authType" "3" stores 3,
                            // and a missing key stores the BIOMETRIC value.
                            SdkStore.setAuthType(map.get("authType") != null ? Integer.valueOf(map.get("authType").toString()) : SdkConstant.AuthTypes.BIOMETRIC.getValue());
                            handleResponse(UserServiceImpl.this, response, callback);
                        }

                        @Override
                        public void onFailure(Call<SendOtpResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void sendOtpBySms(Map<String, Object> map, SdkResponseCallback<SendOtpResponse> callback) {
        try {
            // Unlike the other two OTP senders, the map is sent without adding appPackage. The
            // call uses the plain POST header.
            NetworkProvider.getInstance().getSdkApi().sendOtpToSms(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<SendOtpResponse>() {
                        @Override
                        public void onFailure(Call<SendOtpResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void setAuthType(final int authType, SdkResponseCallback<SetAuthTypeResponse> callback) {
        Map<String, Object> param = new HashMap<>();
        // The requested type is sent to the server. The locally stored type changes only from the
        // reply data, below.
        param.put("authType", authType);

        try {
            // Token POST header. A 2100 reply leads to a reissue and a repeat of the whole
            // request.
            NetworkProvider.getInstance().getSdkApi().setAuthType(param, NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<SetAuthTypeResponse>() {
                        @Override
                        public void onFailure(Call<SetAuthTypeResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SetAuthTypeResponse> call, Response<SetAuthTypeResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        // The retry asks for the same authType. The stored type is
                                        // updated only when the retried reply succeeds.
                                        setAuthType(authType, callback);
                                    }
                                });
                            }else {
                                // The locally stored auth type follows the server's reply data
                                // whenever a body with rtCode 0 is present. This happens before
                                // handleTokenResponse reports the result.
                                if (response.body() != null && response.body().getRtCode() == 0) {
                                    SdkStore.setAuthType(response.body().data.authType);
                                }
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }

    }

    @Override
    public void unRegisterDevice(String userUuid, SdkResponseCallback<UnRegisterDeviceResponse> callback) {
        try {
            // userUuid is passed as its own argument rather than in a map, with the token POST
            // header.
            NetworkProvider.getInstance().getSdkApi().unRegisterDevice(userUuid, NetworkProvider.getInstance().getHeaderHttpPostToken()).enqueue(new Callback<UnRegisterDeviceResponse>() {
                @Override
                public void onResponse(Call<UnRegisterDeviceResponse> call, Response<UnRegisterDeviceResponse> response) {
                    // Access token expired: reissue it and retry the request
                    if(response.body() != null && response.body().getRtCode() == 2100){
                        call.cancel();
                        BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                            @Override
                            public void onFailed(ErrorResult result) {
                                if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                    result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                }
                                callback.onFailed(result);
                            }

                            @Override
                            public void onSuccess(ReIssuanceTokenResponse response) {
                                saveAccessToken(response.data);
                                // The retry unregisters the same userUuid with the same callback.
                                unRegisterDevice(userUuid, callback);
                            }
                        });
                    }else {
                        // As in deleteUser, any non-2100 reply clears both stored tokens, whatever
                        // the outcome.
                        clearTokens(UserServiceImpl.this);
                        handleResponse(UserServiceImpl.this, response, callback);
                    }
                }

                @Override
                public void onFailure(Call<UnRegisterDeviceResponse> call, Throwable throwable) {
                    NetworkErrorHandler.handleFailure(throwable, callback, call);
                }
            });
        } catch(IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void unlinkSite(final String clientKey, SdkResponseCallback<SiteLinkResponse> callback) {
        try {
            // clientKey alone identifies the site to unlink. It is sent with the token POST
            // header.
            NetworkProvider.getInstance().getSdkApi().unlinkSite(clientKey, NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<SiteLinkResponse>() {
                        @Override
                        public void onFailure(Call<SiteLinkResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SiteLinkResponse> call, Response<SiteLinkResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult result) {
                                        if(result.getErrorCode() == 2105 || result.getErrorCode() == 2106 || result.getErrorCode() == 2107){
                                            result.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(result.getErrorCode()));
                                        }
                                        callback.onFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse response) {
                                        saveAccessToken(response.data);
                                        // The retry unlinks the same clientKey.
                                        unlinkSite(clientKey, callback);
                                    }
                                });
                            }else {
                                // On rtCode 0, handleTokenResponse saves the token carried in the
                                // reply.
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void verifyLinkSite(final String linkSiteToken, final String id, final String pw, SdkResponseCallback<SiteLinkVerifyResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        // The link-site token is sent under the key "clientKey", with id and pw beside it.
        map.put("clientKey", linkSiteToken);
        map.put("id", id);
        map.put("pw", pw);

        try {
            // Plain POST header without a token, so a failure reply is reported directly with no
            // reissue.
            NetworkProvider.getInstance().getSdkApi().verifyLinkSite(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<SiteLinkVerifyResponse>() {
                        @Override
                        public void onFailure(Call<SiteLinkVerifyResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<SiteLinkVerifyResponse> call, Response<SiteLinkVerifyResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void verifyOtpByEmail(Map<String, Object> map, SdkResponseCallback<VerifyOtpResponse> callback) {
        try {
            // The caller's map is sent unchanged with the plain POST header. The reply goes
            // straight to handleResponse.
            NetworkProvider.getInstance().getSdkApi().verifyOtpByEmail(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<VerifyOtpResponse>() {
                        @Override
                        public void onFailure(Call<VerifyOtpResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void verifyOtpBySms(Map<String, Object> map, SdkResponseCallback<VerifyOtpResponse> callback) {
        try {
            // Same flow as verifyOtpByEmail, with the SMS endpoint.
            NetworkProvider.getInstance().getSdkApi().verifyOtpBySms(map, NetworkProvider.getInstance().getHeaderHttpPost())
                    .enqueue(new Callback<VerifyOtpResponse>() {
                        @Override
                        public void onFailure(Call<VerifyOtpResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                            handleResponse(UserServiceImpl.this, response, callback);
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void webViewLinkSite(final String clientKey, final String userKey, final String userId, final boolean result, SdkResponseCallback<WebViewLinkSiteResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientKey", clientKey);
        map.put("userKey", userKey);
        map.put("userId", userId);
        // result is the caller's boolean, sent as-is alongside the three keys.
        map.put("result", result);

        try {
            // Token POST header. The non-2100 branch passes the reply to handleTokenResponse.
            NetworkProvider.getInstance().getSdkApi().webViewLinkSite(map, NetworkProvider.getInstance().getHeaderHttpPostToken())
                    .enqueue(new Callback<WebViewLinkSiteResponse>() {
                        @Override
                        public void onFailure(Call<WebViewLinkSiteResponse> call, Throwable throwable) {
                            NetworkErrorHandler.handleFailure(throwable, callback, call);
                        }

                        @Override
                        public void onResponse(Call<WebViewLinkSiteResponse> call, Response<WebViewLinkSiteResponse> response) {
                            // Access token expired: reissue it and retry the request
                            if(response.body() != null && response.body().getRtCode() == 2100){
                                call.cancel();
                                BsaSdk.getInstance().getSdkService().reIssuanceToken(SdkUtil.getRefreshToken(), new SdkResponseCallback<ReIssuanceTokenResponse>() {
                                    @Override
                                    public void onFailed(ErrorResult errorResult) {
                                        if(errorResult.getErrorCode() == 2105 || errorResult.getErrorCode() == 2106 || errorResult.getErrorCode() == 2107){
                                            errorResult.setErrorMessage(TranslationServiceImpl.getInstance().getRtCodeFromMessage(errorResult.getErrorCode()));
                                        }
                                        callback.onFailed(errorResult);
                                    }

                                    @Override
                                    public void onSuccess(ReIssuanceTokenResponse reissued) {
                                        saveAccessToken(reissued.data);
                                        // The retry repeats all four values with the same
                                        // callback.
                                        webViewLinkSite(clientKey, userKey, userId, result, callback);
                                    }
                                });
                            }else {
                                handleTokenResponse(UserServiceImpl.this, response, callback);
                            }
                        }
                    });
        } catch (IOException e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }
}
