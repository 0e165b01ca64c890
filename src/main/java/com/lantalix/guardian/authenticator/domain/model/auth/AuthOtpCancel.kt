/*
 * A single mutable integer return code; two instances compare equal when rtCode matches.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthOtpCancel(
    var rtCode: Int
)
