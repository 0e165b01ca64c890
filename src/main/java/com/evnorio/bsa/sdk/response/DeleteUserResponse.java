package com.evnorio.bsa.sdk.response;

/**
 * Reply to deleteUser; only rtCode is read.
 */
public class DeleteUserResponse extends CmmApiResponse {
}
