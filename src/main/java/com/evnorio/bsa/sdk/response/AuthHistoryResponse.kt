/*
 * Gson-mapped reply for the auth history list, carrying a return code, a message, optional entries
 * and paging, plus a token.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 인증내역조회 리스트 응답
 */
data class AuthHistoryResponse(
    @SerializedName("rtCode")
    @JvmField val rtCode: Int,

    @SerializedName("rtMsg")
    val rtMsg: String,

    @SerializedName("data")
    val data: ArrayList<AuthHistoryData>? = null,

    @SerializedName("page")
    val page: PageResponse? = null,
    @SerializedName("token")
    @JvmField val token: String = "",
) : ResponseTokenInterface {
    override fun getRtCode() = rtCode

    override fun getToken() = token
}
