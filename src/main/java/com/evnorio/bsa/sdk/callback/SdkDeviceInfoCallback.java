/*
 * Hands device information to the caller as one raw, untyped Map.
 */
package com.evnorio.bsa.sdk.callback;

import java.util.Map;

public interface SdkDeviceInfoCallback {
    void onSuccess(Map map);
}
