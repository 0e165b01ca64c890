/*
 * Wraps one mutable rtCode integer, which data-class equals, hashCode and copy use.
 */
package com.lantalix.guardian.authenticator.domain.model.auth

data class AuthComplete(
    var rtCode: Int
)
