package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 인증내역조회 리스트 데이터
 */
data class AuthHistoryData(
    @SerializedName("seq")
    val seq: Int = 0,

    @SerializedName("clientKey")
    val clientKey: String? = "",

    @SerializedName("clientName")
    val clientName: String? = "",

    @SerializedName("status")
    val status: String? = "",

    @SerializedName("platform")
    val platform: String? = "",

    @SerializedName("regDt")
    val regDt: String? = "",
)
