package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * List of site entries; data is nullable, so callers must handle a missing list.
 */
data class SiteLinkInfoResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("rtMsg") var rtMsg: String,
    @SerializedName("data") var data: ArrayList<SiteLinkInfoData>? = null
)
