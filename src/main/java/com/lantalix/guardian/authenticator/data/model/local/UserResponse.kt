/*
 * Local nullable copy of User fields, where authType defaults to 0 and each string to null.
 */
package com.lantalix.guardian.authenticator.data.model.local

data class UserResponse(
    var userKey: String? = null,
    var name: String? = null,
    var email: String? = null,
    var phoneNum: String? = null,
    var authType: Int = 0,
    var uptDt: String? = null
)
