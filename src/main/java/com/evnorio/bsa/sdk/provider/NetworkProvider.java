package com.evnorio.bsa.sdk.provider;

import android.os.Handler;
import android.os.Looper;

import com.evnorio.bsa.sdk.common.SdkUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the server base URL and the Retrofit SdkApi built on it, and the header maps that each call
 * passes as its @HeaderMap. The token headers carry the stored access token.
 */
public class NetworkProvider {
    public String baseUrl;
    public SdkApi sdkApi;

    public static class LazyHolder {
        public static final NetworkProvider instance = new NetworkProvider();
    }

    public static NetworkProvider getInstance() {
        return NetworkProvider.LazyHolder.instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        this.sdkApi = null;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient.Builder getHttpClient() {
        return new OkHttpClient.Builder();
    }

    public SdkApi getSdkApi() {
        if (sdkApi == null) {
            // Retrofit resolves the call paths against a base URL that ends with "/"
            sdkApi = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(getHttpClient().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    // replies reach the callbacks on the main thread, as Retrofit does by default on Android
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(SdkApi.class);
        }
        return sdkApi;
    }

    public Map<String, String> getHeaderHttpGet() throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    public Map<String, String> getHeaderHttpGetToken() throws IOException {
        Map<String, String> headers = getHeaderHttpGet();
        headers.put("Authorization", "Bearer " + SdkUtil.getAccessToken());
        return headers;
    }

    public Map<String, String> getHeaderHttpPost() throws IOException {
        Map<String, String> headers = getHeaderHttpGet();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public Map<String, String> getHeaderHttpPostToken() throws IOException {
        Map<String, String> headers = getHeaderHttpPost();
        headers.put("Authorization", "Bearer " + SdkUtil.getAccessToken());
        return headers;
    }
}
