/*
 * Pairs a return code with nullable VersionCheckData and implements no response interface.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class VersionCheckResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("data") val data: VersionCheckData?
)
