package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to startAuth: the time left for the authentication in milliseconds, and the client key.
 */
public class AuthStartResponse extends CmmApiResponse {
    public class data {
        @SerializedName("authTimeRemaining")
        public int authTimeRemaining;
        @SerializedName("clientKey")
        public String clientKey;
    }

    @SerializedName("data")
    public data data;
}
