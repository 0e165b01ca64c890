/*
 * Reply to generateOtp. It implements ResponseTokenInterface directly, with its own rtCode and
 * token, because it does not extend CmmApiResponse.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 인증번호 응답 데이터
 */
data class OtpGenerateResponse(
    @SerializedName("rtCode")
    @JvmField val rtCode: Int,

    @SerializedName("data")
    val data: String? = "",
    @SerializedName("token")
    @JvmField val token: String = "",
) : ResponseTokenInterface {
    override fun getRtCode() = rtCode

    override fun getToken() = token
}
