/*
 * Holds an integer rtCode together with a token string.
 */
package com.lantalix.guardian.authenticator.domain.model.site

data class SiteVerify (
    var rtCode: Int,
    var token: String
)
