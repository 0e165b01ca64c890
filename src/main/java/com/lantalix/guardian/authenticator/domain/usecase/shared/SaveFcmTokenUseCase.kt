/*
 * Passes the given FCM token to the shared repository's saveFcmToken and returns nothing to the
 * caller.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SaveFcmTokenUseCase(
	private val repository: SharedRepository
) {
	fun saveFcmToken(token: String) {
		repository.saveFcmToken(token)
	}
}
