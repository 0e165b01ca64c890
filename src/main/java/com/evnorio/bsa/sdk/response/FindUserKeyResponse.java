package com.evnorio.bsa.sdk.response;

/**
 * Result of findUserKey, filled from the raw reply.
 */
public class FindUserKeyResponse extends CmmApiResponse {
    public class data {
        public String userKey;
        public String name;
    }

    public data data = new data();
}
