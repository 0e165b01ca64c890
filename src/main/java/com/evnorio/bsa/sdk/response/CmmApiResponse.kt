package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 일반 응답 코드 [rtCode]와 메세지 [rtMsg]로 구성된 [CmmApiResponse]
 */
open class CmmApiResponse(
    @field:SerializedName("rtCode")
    @JvmField var rtCode: Int = 0,
    @field:SerializedName("rtMsg")
    @JvmField var rtMsg: String? = ""
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
