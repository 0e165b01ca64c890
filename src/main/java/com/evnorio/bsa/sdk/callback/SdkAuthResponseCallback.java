package com.evnorio.bsa.sdk.callback;

import com.evnorio.bsa.sdk.response.ErrorResult;

/**
 * onProcess reports each step of an authentication flow by its SdkAuthConstant name.
 */
public interface SdkAuthResponseCallback<T> {
    void onSuccess(T result);

    void onFailed(ErrorResult error);

    void onProcess(boolean isComplete, String message);
}
