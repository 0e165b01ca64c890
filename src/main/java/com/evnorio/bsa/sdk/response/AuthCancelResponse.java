package com.evnorio.bsa.sdk.response;

/**
 * Reply to authCancel; only rtCode is read.
 */
public class AuthCancelResponse extends CmmApiResponse {
}
