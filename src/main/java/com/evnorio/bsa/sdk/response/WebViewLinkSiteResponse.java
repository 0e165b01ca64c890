package com.evnorio.bsa.sdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to webViewLinkSite, carrying a fresh access token.
 */
public class WebViewLinkSiteResponse extends CmmApiResponse implements ResponseTokenInterface {
    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}
