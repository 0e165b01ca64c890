/*
 * Enumerates authentication progress states from request through node verification to completion,
 * cancellation, failure or timeout, plus dual-authentication outcomes.
 */
package com.evnorio.bsa.sdk.common;

public enum SdkAuthConstant {
    // Authentication status
    RequestAuth, CreateChannel, SelectNodes, ConnectedWebSocket, StartAuth, StartVerificationOfNodes, CompleteVerificationOfNodes, RequestCancel, AuthCanceled, AuthFailed, AuthCompleted, AuthTimeout,

    // Dual authentication status
    DualAuthRequest,DualAuthSuccess,DualAuthFailed;
}
