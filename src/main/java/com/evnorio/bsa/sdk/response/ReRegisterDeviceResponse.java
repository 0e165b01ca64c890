package com.evnorio.bsa.sdk.response;

/**
 * Reply to reRegisterDeviceUser: the same shape as RegisterUserResponse (data.secretKey).
 */
public class ReRegisterDeviceResponse extends RegisterUserResponse {
}
