/*
 * Holds a single mutable integer return code as a data class.
 */
package com.lantalix.guardian.authenticator.domain.model

data class ApiResult(
    var rtCode: Int
)
