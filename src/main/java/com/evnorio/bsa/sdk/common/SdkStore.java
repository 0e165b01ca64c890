/*
 * Holds the SDK's process-wide state in static fields that any class can read or overwrite through
 * plain getters and setters. BsaSdk.init fills the two contexts, the client key and the base URL;
 * the other fields keep their defaults until their setters run.
 */
package com.evnorio.bsa.sdk.common;

import android.content.Context;

public class SdkStore {

    /**
     * BsaSdk.init stores the same context in both this field and context.
     */
    public static Context appContext;
    public static Context context;
    /**
     * Defaults to 0, which matches none of the AuthTypes values 2 to 4.
     */
    public static int authType;
    /**
     * A null key and an empty key lead to different request parameters in SdkUtil.getCommonParams.
     */
    public static String clientKey;
    public static String userKey;
    /**
     * These start as empty strings, unlike userKey and clientKey, which start null.
     */
    public static String blockKey = "";
    public static String channelKey = "";
    public static String baseUrl;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        SdkStore.appContext = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SdkStore.context = context;
    }

    public static int getAuthType() {
        return authType;
    }

    public static void setAuthType(int authType) {
        SdkStore.authType = authType;
    }

    public static String getClientKey() {
        return clientKey;
    }

    public static void setClientKey(String clientKey) {
        SdkStore.clientKey = clientKey;
    }

    public static String getUserKey() {
        return userKey;
    }

    public static void setUserKey(String userKey) {
        SdkStore.userKey = userKey;
    }

    public static String getBlockKey() {
        return blockKey;
    }

    public static void setBlockKey(String blockKey) {
        SdkStore.blockKey = blockKey;
    }

    public static String getChannelKey() {
        return channelKey;
    }

    public static void setChannelKey(String channelKey) {
        SdkStore.channelKey = channelKey;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        SdkStore.baseUrl = baseUrl;
    }
}
