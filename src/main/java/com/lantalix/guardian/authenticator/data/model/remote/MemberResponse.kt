package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 회원정보 조회 응답 데이터
 */
data class MemberResponse(
    @SerializedName("rtCode")
    val rtCode: Int,

    @SerializedName("rtMsg")
    val rtMsg: String,

    @SerializedName("data")
    val data: MemberData? = null,
)
