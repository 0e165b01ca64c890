package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * Reply to an OTP verification; data defaults to a failed result.
 */
data class VerifyOtpResponse(
    @SerializedName("rtCode") @JvmField var rtCode: Int = 0,
    @SerializedName("data") var data: VerifyOtpData = VerifyOtpData(false)
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
