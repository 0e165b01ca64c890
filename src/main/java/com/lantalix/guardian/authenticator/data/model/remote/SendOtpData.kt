package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build this with authType 0 when absent.
 */
data class SendOtpData(
    @SerializedName("authType") var authType: Int? = 0
)
