package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * Outcome of an OTP check.
 */
data class VerifyOtpData(
    @SerializedName("result") var result: Boolean,
    @SerializedName("disposeToken") var disposeToken: String? = ""
)
