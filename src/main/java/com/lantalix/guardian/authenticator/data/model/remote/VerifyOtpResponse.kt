package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply to an OTP verification; data is nullable and defaults to null.
 */
data class VerifyOtpResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("data") var data: VerifyOtpData? = null
)
