package com.lantalix.guardian.authenticator.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Reply carrying the TOTP secret; data is declared non-null, unlike the other replies.
 */
data class TotpSecretKeyResponse(
    @SerializedName("rtCode") var rtCode: Int,
    @SerializedName("data") var data: SecretKeyData
)
