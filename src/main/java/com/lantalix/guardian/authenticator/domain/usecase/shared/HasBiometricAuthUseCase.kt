/*
 * execute returns the repository's biometric-enabled state and adds no logic of its own.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class HasBiometricAuthUseCase(
	private var repository: SharedRepository
) {
	fun execute() = repository.isBiometricEnabled()
}
