/*
 * Holds a return code and an existence flag that defaults to false, plus client fields that
 * default to null.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthExist(
    var rtCode: Int,
    var isExist: Boolean = false,
    var clientKey: String? = null,
    var siteURL: String? = null,
    var timeout: String? = null,
    var clientName: String? = null // 클라이언트 명
)
