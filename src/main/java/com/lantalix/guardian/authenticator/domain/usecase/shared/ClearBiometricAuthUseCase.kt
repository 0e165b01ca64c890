/*
 * Clears the repository's stored biometric state. execute just forwards to clear and returns its
 * result.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class ClearBiometricAuthUseCase(
	private var repository: SharedRepository
) {
	fun clear() = repository.clearBiometric()
	fun execute() = clear()
}
