package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 일반 응답 코드 [rtCode]와 메세지 [rtMsg]로 구성된 [ApiResponse]
 */
data class ApiResponse(
    @field:SerializedName("rtCode")
    var rtCode: Int,
    @field:SerializedName("rtMsg")
    var rtMsg: String? = ""
)
