package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 회원정보 조회 응답 데이터
 */
data class MeResponse(
    @SerializedName("rtCode")
    @JvmField val rtCode: Int,

    @SerializedName("rtMsg")
    val rtMsg: String,

    @SerializedName("data")
    @JvmField val data: MemberData = MemberData(),
)
