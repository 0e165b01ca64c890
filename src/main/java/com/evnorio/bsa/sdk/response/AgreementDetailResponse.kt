/*
 * Gson model of an agreement-detail reply. @JvmField stops rtCode from getting a generated getter,
 * so the explicit getRtCode override for ResponseInterface does not clash with one.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class AgreementDetailResponse(
    @field:SerializedName("rtCode")
    @JvmField var rtCode: Int,
    @field:SerializedName("data")
    var data: AgreementDetailData? = null
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
