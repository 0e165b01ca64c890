package com.evnorio.bsa.sdk.response;

/**
 * A server reply with its result code (0 is success).
 */
public interface ResponseInterface {
    int getRtCode();
}
