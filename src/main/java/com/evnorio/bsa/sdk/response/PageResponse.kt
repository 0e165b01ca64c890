package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 페이징 정보 응답
 */
data class PageResponse(
    @SerializedName("first")
    val first: Boolean,

    @SerializedName("last")
    val last: Boolean,

    @SerializedName("currentPage")
    val currentPage: Int,

    @SerializedName("pageSize")
    val pageSize: Int,

    @SerializedName("totalElements")
    val totalElements: Int,

    @SerializedName("totalPages")
    val totalPages: Int,
)
