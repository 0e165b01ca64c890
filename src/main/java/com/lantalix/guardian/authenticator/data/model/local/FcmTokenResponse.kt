/*
 * Local holder for an FCM token, which SharedMapper returns as "" when null.
 */
package com.lantalix.guardian.authenticator.data.model.local

data class FcmTokenResponse(
    var token: String? = null
)
