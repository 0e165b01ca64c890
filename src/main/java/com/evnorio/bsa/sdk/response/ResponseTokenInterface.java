package com.evnorio.bsa.sdk.response;

/**
 * A reply that also carries a fresh access token.
 */
public interface ResponseTokenInterface extends ResponseInterface {
    String getToken();
}
