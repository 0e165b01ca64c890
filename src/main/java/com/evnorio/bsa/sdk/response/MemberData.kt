package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * 회원정보 데이터
 */
data class MemberData(
    @SerializedName("userKey")
    @JvmField val userKey: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("email")
    val email: String = "",

    @SerializedName("authType")
    @JvmField val authType: String = "",

    @SerializedName("uptDt")
    val uptDt: String = "",

    @SerializedName("phoneNum")
    val phoneNum: String = "",
)
