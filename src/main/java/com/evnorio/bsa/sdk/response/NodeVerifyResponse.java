package com.evnorio.bsa.sdk.response;

/**
 * Reply to nodeVerify; only rtCode is read.
 */
public class NodeVerifyResponse extends CmmApiResponse {
}
