/*
 * Mutable name and code pair with a nullable checked flag; no field has a default.
 */
package com.lantalix.guardian.authenticator.domain.model.register

data class CountryCode(
    var name: String?,
    var code: String?,
    var checked: Boolean?
)
