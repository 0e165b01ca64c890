package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to cancelOtp, carrying a fresh access token.
 */
public class OtpCancelResponse extends CmmApiResponse implements ResponseTokenInterface {
    @SerializedName("data")
    public String data;

    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}
