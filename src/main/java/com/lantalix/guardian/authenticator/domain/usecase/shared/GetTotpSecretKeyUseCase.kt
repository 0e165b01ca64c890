/*
 * execute returns the TOTP secret key kept in the shared repository, with no added logic.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class GetTotpSecretKeyUseCase(val repository: SharedRepository) {
	fun execute() = repository.getTotpKey()
}
