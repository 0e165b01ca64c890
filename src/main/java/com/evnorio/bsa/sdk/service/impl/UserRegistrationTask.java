/*
 * Completes a user registration once device info arrives. The received map is filled with the
 * SDK's common params, the caller's params and this device's fields, checked for a userKey, and
 * posted to the SDK API. Mode 0 calls registerUser and hands the outcome to RegisterUserCallback.
 * Any other mode calls reRegisterDeviceUser, passing the userKey as its own argument, and hands
 * the outcome to ReRegisterDeviceCallback. A failure before the request is queued goes straight to
 * the caller's SdkResponseCallback.
 */
package com.evnorio.bsa.sdk.service.impl;

import android.os.Build;

import com.evnorio.bsa.sdk.callback.SdkDeviceInfoCallback;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.common.SdkUtil;
import com.evnorio.bsa.sdk.provider.NetworkProvider;

import java.io.IOException;
import java.util.Map;

/**
 * Receives the device info and then sends the registration (mode 0) or the device
 * re-registration (any other mode). The fields are cast to UserServiceImpl, the caller's params
 * map and its callback.
 */
public final class UserRegistrationTask implements SdkDeviceInfoCallback {
    public final Object userService;
    public final Object params;
    public final Object callback;
    public final int mode;

    /**
     * The incoming map is changed in place and becomes the request body. Entries whose value is
     * null are skipped in both merge loops, so they never overwrite a value the map already has.
     */
    @Override
    public final void onSuccess(Map map) {
        // mode 0 registers a new user, any other mode re-registers the device of an existing user
        switch (mode) {
            case 0:
                UserServiceImpl userService = (UserServiceImpl) this.userService;

                final Map<String, String> paramMap = (Map<String, String>) params;
                final SdkResponseCallback callback = (SdkResponseCallback) this.callback;
                Map<String, String> commonParams = SdkUtil.getCommonParams();
                for (String str : commonParams.keySet()) {
                    String obj = commonParams.get(str);
                    if (obj != null) {
                        map.put(str, obj);
                    }
                }
                // Caller params go in after the common params, so the caller's value wins on a
                // shared key. For example, a "userKey" in both ends up with the caller's value.
                for (String key : paramMap.keySet()) {
                    Object str = paramMap.get(key);
                    if (str != null) {
                        map.put(key, str);
                    }
                }

                // The userKey may come from the device info, the common params or the caller's
                // params. If it is still absent or null, the caller gets error 2013 and no request
                // is made.
                if (!(map.containsKey("userKey") && map.get("userKey") != null)) {
                    callback.onFailed(SdkUtil.getReturnError(2013));
                    return;
                }

                // These device fields are put after the merge, so they overwrite any caller value
                // with the same key.
                map.put("appPackage", SdkStore.getContext().getPackageName());
                map.put("os",  "CMMDOS001");
                map.put("osVersion", SdkUtil.getOsVersion());
                map.put("appVersion", String.valueOf(SdkUtil.getAppVersion(SdkStore.getContext())));
                map.put("deviceId", userService.getUUID());
                map.put("deviceManufacturer", Build.MANUFACTURER);
                map.put("deviceName", Build.MODEL);
                // Copies accountId into extraKey. If accountId is missing, extraKey is stored as
                // null.
                map.put("extraKey", map.get("accountId"));

                // An IOException thrown while building the call or its headers is reported through
                // the callback instead of being thrown to the caller.
                try {
                    NetworkProvider.getInstance().getSdkApi().registerUser(
                            map, NetworkProvider.getInstance().getHeaderHttpPost())
                            .enqueue(new RegisterUserCallback(userService, paramMap, callback));
                } catch (IOException e) {
                    callback.onFailed(SdkUtil.getExceptionError(e));
                }

                return;
            default:
                UserServiceImpl userService1 = (UserServiceImpl) this.userService;

                final Map<String, String> paramMap2 = (Map<String, String>) params;
                final SdkResponseCallback callback2 = (SdkResponseCallback) this.callback;

                Map<String, String> commonParams2 = SdkUtil.getCommonParams();
                for (String str2 : commonParams2.keySet()) {
                    String obj2 = commonParams2.get(str2);
                    if (obj2 != null) {
                        map.put(str2, obj2);
                    }
                 }
                for (String str3 : paramMap2.keySet()) {
                    Object obj3 = paramMap2.get(str3);
                    if (obj3 != null) {
                        map.put(str3, obj3);
                    }
                }
                // The same device fields as mode 0 are added, except that no extraKey is set here.
                map.put("appPackage", SdkStore.getContext().getPackageName());
                map.put("deviceManufacturer", Build.MANUFACTURER);
                map.put("deviceName", Build.MODEL);
                map.put("deviceId", userService1.getUUID());
                map.put("os", "CMMDOS001");
                map.put("osVersion", SdkUtil.getOsVersion());
                map.put("appVersion", String.valueOf(SdkUtil.getAppVersion(SdkStore.getContext())));

                // Here the userKey check runs after the device fields are added. The key stays in
                // the body and is also passed to the API call on its own.
                String userKey = "";
                if (map.containsKey("userKey") && map.get("userKey") != null) {
                    userKey = map.get("userKey").toString();
                } else {
                    callback2.onFailed(SdkUtil.getReturnError(2013));
                    return;
                }

                try {
                    NetworkProvider.getInstance().getSdkApi().reRegisterDeviceUser(
                                    userKey, map, NetworkProvider.getInstance().getHeaderHttpPost())
                            .enqueue(new ReRegisterDeviceCallback(userService1, callback2));
                } catch (IOException e2) {
                    callback2.onFailed(SdkUtil.getExceptionError(e2));
                }

                return;
        }
    }

    /**
     * Holds the four values unchanged. Nothing is cast or checked until onSuccess runs.
     */
    public UserRegistrationTask(int mode, Object userService, Object params, Object callback) {
        this.mode = mode;
        this.userService = userService;
        this.params = params;
        this.callback = callback;
    }
}
