package com.evnorio.bsa.sdk.response;

/**
 * Reply to updateToken; only rtCode is read.
 */
public class TokenResponse extends CmmApiResponse {
}
