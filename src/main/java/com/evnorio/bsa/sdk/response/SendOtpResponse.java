/*
 * Maps a response for Gson whose "data" object carries a boolean "result" and an int "authType",
 * on top of whatever CmmApiResponse declares.
 */
package com.evnorio.bsa.sdk.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SendOtpResponse extends CmmApiResponse {

    public class data {
        @SerializedName("result")
        @Nullable
        public boolean result;
        @SerializedName("authType")
        @Nullable
        public int authType;
    }

    @SerializedName("data")
    @Nullable
    public data data;
}
