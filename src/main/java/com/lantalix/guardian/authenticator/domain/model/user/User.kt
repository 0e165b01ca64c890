package com.lantalix.guardian.authenticator.domain.model.user

/**
 * Every field is non-null without defaults, so all must be supplied.
 */
data class User (
    var userKey: String,
    var name: String,
    var email: String,
    var authType: Int,
    var uptDt: String,
    var phoneNum: String,
) {
    // the screens read the stored auth type under this name too
    val biometricType get() = authType
}
