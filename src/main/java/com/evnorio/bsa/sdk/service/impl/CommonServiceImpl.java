/*
 * Sends three SDK backend requests through NetworkProvider's Retrofit API and reports each result
 * asynchronously to an SdkResponseCallback. Every request follows the same path: transport
 * failures go to NetworkErrorHandler, non-2xx responses and null bodies go to
 * SdkUtil.getResponseError, and exceptions thrown before enqueue go to SdkUtil.getExceptionError.
 * deviceCheck identifies the device with a UUID from the inherited DeviceUuidFactory. On rtCode 0
 * it records the user key and auth type in SdkStore and clears the stored tokens. findUserKey
 * parses its body by hand, and versionCheck adds the OS type to the caller's parameters.
 */
package com.evnorio.bsa.sdk.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.DeviceUuidFactory;
import com.evnorio.bsa.sdk.common.SdkConstant;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.common.SdkUtil;
import com.evnorio.bsa.sdk.provider.NetworkProvider;
import com.evnorio.bsa.sdk.response.FindUserKeyResponse;
import com.evnorio.bsa.sdk.response.MeResponse;
import com.evnorio.bsa.sdk.response.VersionCheckResponse;
import com.evnorio.bsa.sdk.service.able.CommonServiceable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class Common service.
 *
 */
public class CommonServiceImpl extends DeviceUuidFactory implements CommonServiceable {
    /**
     * Opened in the constructor on the "<package>_preferences" file in private mode, which is the
     * file Android's default shared preferences use. clearTokens writes to it.
     */
    public SharedPreferences preferences;

    /**
     * SdkStore.getAppContext() must be non-null when the service is created; otherwise the
     * constructor throws a NullPointerException.
     */
    public CommonServiceImpl() {
        final Context appContext = SdkStore.getAppContext();
        preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Putting a null String removes the key. apply updates the in-memory values at once and writes
     * to disk in the background.
     */
    private void clearTokens() {
        preferences.edit().putString("accessToken", null).apply();
        preferences.edit().putString("refreshToken", null).apply();
    }

    @Override
    public void deviceCheck(final SdkResponseCallback<MeResponse> callback) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // Both values are read when the call is made. The device ID comes from getDeviceUuid
            // with SdkStore.getContext(), which is a different accessor from the app context the
            // constructor uses.
            params.put("clientKey", SdkStore.getClientKey());
            params.put("deviceId", getDeviceUuid(SdkStore.getContext()));
            NetworkProvider.getInstance().getSdkApi().deviceCheck(params, NetworkProvider.getInstance().getHeaderHttpGet()).enqueue(new Callback<MeResponse>() {

                @Override
                public void onFailure(@NonNull Call<MeResponse> call, @NonNull Throwable t) {
                    NetworkErrorHandler.handleFailure(t, callback, call);
                }

                @Override
                public void onResponse(@NonNull Call<MeResponse> call, @NonNull Response<MeResponse> response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP response with a null body is reported through onFailed.
                        if (response.body() != null) {
                            // Only rtCode 0 updates SdkStore and clears tokens. Any other rtCode
                            // still reaches callback.onSuccess with the body unchanged, so callers
                            // must check rtCode themselves.
                            if (response.body().rtCode == 0) {
                                SdkStore.setUserKey(response.body().data.userKey);
                                SdkStore.setAuthType(Integer.valueOf(response.body().data.authType));

                                // Runs after the user key is set, so after a successful check no
                                // previously stored access or refresh token remains.
                                clearTokens();
                            }
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailed(SdkUtil.getResponseError(response));
                        }
                    } else {
                        callback.onFailed(SdkUtil.getResponseError(response));
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void findUserKey(Map<String, Object> parameters, final SdkResponseCallback<FindUserKeyResponse> callback) {
        try {
            // Requests the raw ResponseBody, so the JSON is parsed below instead of by a
            // converter.
            NetworkProvider.getInstance().getSdkApi().findUserKey(parameters, NetworkProvider.getInstance().getHeaderHttpGet()).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    NetworkErrorHandler.handleFailure(t, callback, call);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // string() consumes the body, so it is read only once here.
                                String json = response.body().string();
                                JSONObject jsonObject = new JSONObject(json);

                                FindUserKeyResponse findUserKeyResponse = new FindUserKeyResponse();
                                // A body without an integer rtCode throws JSONException and is
                                // reported through onFailed; for rtCode 0, so does a body missing
                                // data.userKey or data.name. Non-zero codes become a failure via
                                // SdkUtil.getReturnError, unlike deviceCheck, which passes them to
                                // onSuccess.
                                int rtCode = jsonObject.getInt("rtCode");
                                findUserKeyResponse.rtCode = rtCode;

                                if (rtCode == 0) {
                                    findUserKeyResponse.data.userKey = jsonObject.getJSONObject("data").getString("userKey");
                                    findUserKeyResponse.data.name = jsonObject.getJSONObject("data").getString("name");
                                    callback.onSuccess(findUserKeyResponse);
                                } else {
                                    callback.onFailed(SdkUtil.getReturnError(rtCode));
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                callback.onFailed(SdkUtil.getExceptionError(e));
                            }
                        } else {
                            callback.onFailed(SdkUtil.getResponseError(response));
                        }
                    } else {
                        callback.onFailed(SdkUtil.getResponseError(response));
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }

    @Override
    public void versionCheck(Map<String, Object> parameters, final SdkResponseCallback<VersionCheckResponse> callback) {
        try {
            // Writes into the caller's map, so the caller's parameters keep the "os" entry after
            // the call. An unmodifiable or null map throws here, and the exception is reported
            // through onFailed.
            parameters.put("os", SdkConstant.OsType.ANDROID.getValue());

            NetworkProvider.getInstance().getSdkApi().versionCheck(parameters, NetworkProvider.getInstance().getHeaderHttpGet()).enqueue(new Callback<VersionCheckResponse>() {

                @Override
                public void onFailure(@NonNull Call<VersionCheckResponse> call, @NonNull Throwable t) {
                    NetworkErrorHandler.handleFailure(t, callback, call);
                }

                @Override
                public void onResponse(@NonNull Call<VersionCheckResponse> call, @NonNull Response<VersionCheckResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailed(SdkUtil.getResponseError(response));
                        }
                    } else {
                        callback.onFailed(SdkUtil.getResponseError(response));
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailed(SdkUtil.getExceptionError(e));
        }
    }
}
