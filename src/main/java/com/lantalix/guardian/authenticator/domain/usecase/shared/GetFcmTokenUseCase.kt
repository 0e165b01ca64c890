/*
 * Returns the FCM token held by the shared repository. exec is an alias for getFcmToken.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class GetFcmTokenUseCase(
	val repository: SharedRepository
) {
	fun getFcmToken() = repository.getFcmToken()
	fun exec() = getFcmToken()
}
