package com.evnorio.bsa.sdk.response;

/**
 * Reply to deviceHealthCheck; only rtCode is read.
 */
public class DeviceHealthCheckResponse extends CmmApiResponse {
}
