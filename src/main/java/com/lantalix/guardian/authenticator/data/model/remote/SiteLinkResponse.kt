package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply to a site link request; data is nullable despite its false default.
 */
data class SiteLinkResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("data") var data: Boolean? = false
)
