package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * rtCode and rtMsg lack defaults, so Gson allocates this without calling the constructor.
 */
data class AgreementListResponse(
    @field:SerializedName("rtCode")
    var rtCode: Int,
    @field:SerializedName("rtMsg")
    var rtMsg: String,
    @field:SerializedName("data")
    var data: ArrayList<AgreementListData>? = null
) {
}
