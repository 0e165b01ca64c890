package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 시크릿 키 데이터
 */
data class SecretKeyData(
    @SerializedName("secretKey")
    @JvmField var secretKey: String,
)
