/*
 * Wraps one key string; equality and copy come from data class.
 */
package com.lantalix.guardian.authenticator.domain.model.totp

data class SecretKey (
    var key: String
)
