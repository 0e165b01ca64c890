/*
 * Marks biometrics as enabled in the repository. The call takes no argument, and execute is an
 * alias for it.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SaveHasBiometricAuthUseCase(
	private var repository: SharedRepository
) {
	fun saveHasBiometricAuth() {
		repository.setBiometricEnabled()
	}

	fun execute() = saveHasBiometricAuth()
}
