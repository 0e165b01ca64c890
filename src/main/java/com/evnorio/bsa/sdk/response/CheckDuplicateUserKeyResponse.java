package com.evnorio.bsa.sdk.response;

/**
 * Reply to isDuplicateUserKey; rtCode 2009 means already registered.
 */
public class CheckDuplicateUserKeyResponse extends CmmApiResponse {
}
