/*
 * Holds one site-link entry parsed from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key interlock fills isLink, the only property here without a default value.
 */
data class SiteLinkInfoData(
    @SerializedName("seq") var seq: Int = 0,
    @SerializedName("clientKey") var clientKey: String = "",
    @SerializedName("clientName") var clientName: String = "",
    @SerializedName("userStatus") var userStatus: String? = "",
    @SerializedName("clientExplain") var clientExplain: String? = "",
    @SerializedName("siteUrl") var siteUrl: String? = "",
    @SerializedName("interlock") var isLink: Boolean,
    @SerializedName("verifyType") var verifyType: String? = ""
)
