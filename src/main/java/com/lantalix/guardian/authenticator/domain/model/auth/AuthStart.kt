/*
 * clientKey defaults to empty, but the nullable authType has no default and must always be passed.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthStart(
    var rtCode: Int,
    var clientKey: String? = "",
    var authType: Int?
)
