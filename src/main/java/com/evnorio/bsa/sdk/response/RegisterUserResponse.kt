package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

/**
 * Reply carrying the TOTP secret; data is declared non-null, unlike the other replies.
 * ReRegisterDeviceResponse has the same shape.
 */
open class RegisterUserResponse(
    @SerializedName("rtCode") @JvmField var rtCode: Int = 0,
    @SerializedName("data") @JvmField var data: SecretKeyData = SecretKeyData("")
) : ResponseInterface {
    override fun getRtCode() = rtCode
}
