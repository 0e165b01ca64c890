package com.evnorio.bsa.sdk.response;

/**
 * Reply to isDuplicateEmailOrPhoneNumber; rtCode 2019 means already registered.
 */
public class CheckDuplicateEmailOrPhoneNumberReponse extends CmmApiResponse {
}
