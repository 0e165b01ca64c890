package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 알림내역조회 리스트 데이터
 */
data class NotificationData(
    @SerializedName("title")
    val title: String? = "",

    @SerializedName("content")
    val content: String? = "",

    @SerializedName("seq")
    val seq: Int = 0,

    @SerializedName("patchType")
    val patchType: String? = "",

    @SerializedName("version")
    val version: String? = "",

    @SerializedName("regUserName")
    val regUserName: String? = "",

    @SerializedName("deployDt")
    val deployDt: String? = "",

    @SerializedName("regDt")
    val regDt: String? = "",
)
