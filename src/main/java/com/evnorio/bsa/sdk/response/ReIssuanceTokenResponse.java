package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to reIssuanceToken: data is the new access token.
 */
public class ReIssuanceTokenResponse extends CmmApiResponse {
    @SerializedName("data")
    public String data;
}
