package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 시크릿 키 데이터
 */
data class SecretKeyData(
    @SerializedName("secretKey")
    val secretKey: String,
)
