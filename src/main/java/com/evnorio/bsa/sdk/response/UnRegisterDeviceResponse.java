package com.evnorio.bsa.sdk.response;

/**
 * Reply to unRegisterDevice; only rtCode is read.
 */
public class UnRegisterDeviceResponse extends CmmApiResponse {
}
