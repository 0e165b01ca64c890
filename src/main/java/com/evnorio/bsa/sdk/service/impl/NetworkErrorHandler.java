/*
 * Static helpers that turn a failed Retrofit call into an SdkResponseCallback failure. All three
 * entry points behave identically.
 */
package com.evnorio.bsa.sdk.service.impl;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.common.SdkUtil;

import retrofit2.Call;

public final class NetworkErrorHandler {
    /**
     * The callback receives the mapped network error first, and the call is cancelled after it.
     */
    public static void handleError(Throwable t, SdkResponseCallback callback, Call call) {
        callback.onFailed(SdkUtil.getNetworkError(t));
        call.cancel();
    }

    public static void handleFailure(Throwable t, SdkResponseCallback callback, Call call) {
        handleError(t, callback, call);
    }

    public static void handle(Throwable t, SdkResponseCallback callback, Call call) {
        handleError(t, callback, call);
    }
}
