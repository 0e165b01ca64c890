/*
 * Pairs a return code with a nullable token that defaults to an empty string.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthResult(
    var rtCode: Int,
    var token: String? = ""
)
