/*
 * Data class wrapping one mutable integer return code; equality compares rtCode.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthCancel(
    var rtCode: Int
)
