package com.evnorio.bsa.sdk.response;

/**
 * Result of resultAuth, built from the raw reply; only rtCode is kept (the tokens are stored).
 */
public class AuthResultResponse extends CmmApiResponse {
}
