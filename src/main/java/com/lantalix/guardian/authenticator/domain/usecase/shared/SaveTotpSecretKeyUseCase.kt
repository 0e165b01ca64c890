/*
 * buildUseCase writes the TOTP secret key to the repository immediately and returns the
 * repository's result.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SaveTotpSecretKeyUseCase(private val repository: SharedRepository) {
	fun buildUseCase(secretKey: String) = repository.saveTotpKey(secretKey)
}
