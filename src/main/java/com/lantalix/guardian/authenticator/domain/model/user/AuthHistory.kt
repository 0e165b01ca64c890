/*
 * Describes one history entry; every field except seq and last is nullable.
 */
package com.lantalix.guardian.authenticator.domain.model.user

data class AuthHistory (
    var seq: Int,
    var clientName: String?,
    var authResult: String?,
    var platform: String?,
    var authDate: String?,
    var last: Boolean
)
