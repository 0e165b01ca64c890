/*
 * Gson-mapped reply for the notice list, carrying a return code, a message, optional
 * NotificationData entries and paging info.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 공지사항조회 리스트 응답
 */
data class NotificationResponse(
    @SerializedName("rtCode")
    @JvmField val rtCode: Int,

    @SerializedName("rtMsg")
    val rtMsg: String,

    @SerializedName("data")
    val data: ArrayList<NotificationData>? = null,

    @SerializedName("page")
    val page: PageResponse? = null,
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
