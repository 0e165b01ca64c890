package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to isAuthExist: whether a login request waits, and for which site.
 */
public class AuthExistResponse extends CmmApiResponse {
    public class data {
        @SerializedName("isExist")
        public boolean isExist;
        @SerializedName("clientKey")
        public String clientKey;
        @SerializedName("clientName")
        public String clientName;
    }

    @SerializedName("data")
    public data data;
}
