/*
 * Asks the shared repository whether the given token matches its FCM token. isSameToken is a plain
 * alias for compareFcmToken.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class CompareFcmTokenUseCase(
	private val repository: SharedRepository
) {
	fun compareFcmToken(token: String) = repository.isFcmToken(token)
	fun isSameToken(token: String) = compareFcmToken(token)
}
