package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 인증내역조회 리스트 응답
 */
data class AuthHistoryResponse(
    @SerializedName("rtCode")
    val rtCode: Int,

    @SerializedName("rtMsg")
    val rtMsg: String,

    @SerializedName("data")
    val data: ArrayList<AuthHistoryData>? = null,

    @SerializedName("page")
    val page: PageResponse? = null,
)
