package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply to an OTP send request; data is nullable and may be missing.
 */
data class SendOtpResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("rtMsg") var rtMsg: String?,
    @SerializedName("data") var data: SendOtpData?
)
