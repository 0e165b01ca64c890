package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 인증번호 응답 데이터
 */
data class AuthOtpCodeResponse(
    @SerializedName("rtCode")
    val rtCode: Int,

    @SerializedName("data")
    val data: String? = "",
)
