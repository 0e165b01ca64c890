package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Outcome of an OTP check; result is nullable, so a reply may omit it.
 */
data class VerifyOtpData(
    @SerializedName("result") var result: Boolean?,
    @SerializedName("disposeToken") var disposeToken: String? = ""
)
