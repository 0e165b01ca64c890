/*
 * Gson model of one agreement entry in a list reply. Every constructor parameter has a default, so
 * Kotlin also emits a no-argument constructor that Gson can use. Keys missing from the JSON keep
 * these defaults, while an explicit JSON null still yields null, hence the nullable types.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class AgreementListData(
    @field:SerializedName("seq")
    var seq: Int = 0,
    @field:SerializedName("title")
    var title: String? = "",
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
    @field:SerializedName("customizable")
    var customizable: String? = ""
) {
}
