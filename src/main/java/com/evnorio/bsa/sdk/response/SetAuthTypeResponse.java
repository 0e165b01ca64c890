package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to setAuthType: the auth type now stored by the server, and a fresh access token.
 */
public class SetAuthTypeResponse extends CmmApiResponse implements ResponseTokenInterface {
    public class data {
        @SerializedName("authType")
        public int authType;
    }

    @SerializedName("data")
    public data data;

    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}
