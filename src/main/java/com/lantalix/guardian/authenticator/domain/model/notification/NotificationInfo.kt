/*
 * Mutable notification entry: nullable strings default to empty, last defaults to true, isVisible
 * to false, and totalElements has no default, so callers must pass it.
 */
package com.lantalix.guardian.authenticator.domain.model.notification

data class NotificationInfo(
    var notificationTitle: String? = "",
    var notificationContent: String? = "",
    var notificationDate: String? = "",
    var patchType: String? = "",
    var last: Boolean = true,
    var totalElements: Int,
    var isVisible: Boolean = false
)
