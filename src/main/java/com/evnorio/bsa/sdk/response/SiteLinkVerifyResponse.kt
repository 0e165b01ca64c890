/*
 * Carries a return code, exposed through ResponseInterface, and a nullable token that defaults to
 * empty.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class SiteLinkVerifyResponse(
    @SerializedName("rtCode") @JvmField var rtCode: Int,
    @SerializedName("token") var token: String? = ""
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
