package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply to a site link verification; token is nullable and may be absent.
 */
data class SiteLinkVerifyResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("token") var token: String? = ""
)
