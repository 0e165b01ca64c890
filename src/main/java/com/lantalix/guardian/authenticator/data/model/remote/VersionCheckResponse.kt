package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply to a version check; data is nullable, so its absence must be handled.
 */
data class VersionCheckResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("data") var data: VersionCheckData?
)
