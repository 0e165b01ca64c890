/*
 * Wraps a reply whose data is a nullable Boolean defaulting to false, and exposes the return code
 * and token through ResponseTokenInterface.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class SiteLinkResponse(
    @SerializedName("rtCode") @JvmField var rtCode: Int,
    @SerializedName("data") var data: Boolean? = false,
    @SerializedName("token") @JvmField val token: String = ""
) : ResponseTokenInterface {
    override fun getRtCode() = rtCode

    override fun getToken() = token
}
