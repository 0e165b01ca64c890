/*
 * Adds and checks values per channel key, synchronously, without callbacks.
 */
package com.evnorio.bsa.sdk.service.able;

public interface NodeVerificationServiceable {
    void addVerificationModel(String channel_key, String value);

    boolean isVerification(String channel_key, String value);
}
