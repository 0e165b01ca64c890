package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to authRequest: the channel and block keys of the new authentication.
 */
public class AuthRequestResponse extends CmmApiResponse {
    public class data {
        @SerializedName("channelKey")
        public String channelKey;
        @SerializedName("blockKey")
        public String blockKey;
    }

    @SerializedName("data")
    public data data;
}
