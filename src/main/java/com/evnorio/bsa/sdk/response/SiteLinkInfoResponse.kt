/*
 * Wraps a reply carrying a return code, a message, an optional list of SiteLinkInfoData and a
 * token, and exposes the code and token through ResponseTokenInterface.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SiteLinkInfoResponse(
    @SerializedName("rtCode") @JvmField var rtCode: Int,
    @SerializedName("rtMsg") var rtMsg: String,
    @SerializedName("data") var data: ArrayList<SiteLinkInfoData>? = null,
    @SerializedName("token") @JvmField val token: String = ""
) : ResponseTokenInterface {
    override fun getRtCode() = rtCode

    override fun getToken() = token
}
