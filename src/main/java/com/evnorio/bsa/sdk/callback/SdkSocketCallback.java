/*
 * Reports a socket exchange as a success flag with its message, or a timeout.
 */
package com.evnorio.bsa.sdk.callback;

public interface SdkSocketCallback {
    void onResult(boolean isSuccess, String requestMessage);

    void timeOut();
}
