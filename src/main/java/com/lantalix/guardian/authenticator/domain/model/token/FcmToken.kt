/*
 * Wraps one FCM token string in a data class with value equality.
 */
package com.lantalix.guardian.authenticator.domain.model.token

data class FcmToken (
    var token: String
)
