/*
 * Wraps a single token string in its own data type.
 */
package com.lantalix.guardian.authenticator.domain.model.token

data class AuthToken (
    var token: String
)
