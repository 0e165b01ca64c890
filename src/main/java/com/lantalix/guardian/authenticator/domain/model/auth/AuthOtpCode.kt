/*
 * Pairs a return code with a nullable otpCode string that has no default, so each construction
 * must pass it.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthOtpCode(
    var rtCode: Int,
    var otpCode: String?
)
