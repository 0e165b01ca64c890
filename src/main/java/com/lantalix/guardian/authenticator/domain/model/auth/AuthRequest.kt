/*
 * Wraps one mutable integer rtCode; copy() yields a changed instance without mutating the
 * original.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthRequest(
    var rtCode: Int
)
