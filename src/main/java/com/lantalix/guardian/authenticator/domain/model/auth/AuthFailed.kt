/*
 * Pairs an integer errorCode with a nullable message that defaults to empty.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthFailed(
    var errorCode: Int,
    var errorMsg: String? = ""
)
