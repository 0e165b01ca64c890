/*
 * Gson model of an agreement-list reply. data stays null when the JSON has no data key, and
 * getRtCode serves ResponseInterface through the @JvmField code.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class AgreementListResponse(
    @field:SerializedName("rtCode")
    @JvmField var rtCode: Int,
    @field:SerializedName("rtMsg")
    var rtMsg: String,
    @field:SerializedName("data")
    var data: ArrayList<AgreementListData>? = null
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
