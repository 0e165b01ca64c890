/*
 * Two-way result callback: a parsed reply, or an ErrorResult on failure.
 */
package com.evnorio.bsa.sdk.callback;

import com.evnorio.bsa.sdk.response.ErrorResult;

public interface SdkResponseCallback<T> {
    void onSuccess(T result);

    void onFailed(ErrorResult error);
}
