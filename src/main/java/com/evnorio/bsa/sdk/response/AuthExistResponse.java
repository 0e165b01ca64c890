package com.evnorio.bsa.sdk.response;

/**
 * Reply to isAuthExist; only rtCode is read.
 */
public class AuthExistResponse extends CmmApiResponse {
}
