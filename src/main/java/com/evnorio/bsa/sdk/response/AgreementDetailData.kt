/*
 * Holds one agreement's full record as Gson maps it from JSON; AgreementDetailResponse carries it
 * in its data field.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build this through the no-arg constructor and keep
 * the defaults for absent keys: seq reads 0 and the strings read empty. An explicit JSON null
 * still sets a string field to null.
 */
data class AgreementDetailData(
    @field:SerializedName("seq")
    var seq: Int = 0,
    @field:SerializedName("title")
    var title: String? = "",
    @field:SerializedName("content")
    var content: String? = "",
    @field:SerializedName("type")
    var type: String? = "",
    @field:SerializedName("lang")
    var lang: String? = "",
    @field:SerializedName("useStatus")
    var useStatus: String? = "",
    @field:SerializedName("regUserKey")
    var regUserKey: String? = "",
    @field:SerializedName("regDt")
    var regDt: String? = "",
    @field:SerializedName("clientKey")
    var clientKey: String? = "",
    @field:SerializedName("clientName")
    var clientName: String? = "",
    @field:SerializedName("regUserName")
    var regUserName: String? = "",
    @field:SerializedName("subCltBhv")
    var subCltBhv: String? = ""
)
