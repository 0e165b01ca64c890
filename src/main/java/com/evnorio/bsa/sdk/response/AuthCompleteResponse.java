package com.evnorio.bsa.sdk.response;

/**
 * Reply to authComplete; only rtCode is read.
 */
public class AuthCompleteResponse extends CmmApiResponse {
}
