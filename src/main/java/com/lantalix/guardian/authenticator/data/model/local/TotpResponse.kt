/*
 * Local holder for a TOTP secret key, which SharedMapper reads as "" when null.
 */
package com.lantalix.guardian.authenticator.data.model.local

data class TotpResponse(
    var secretKey: String? = null
)
