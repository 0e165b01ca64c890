/*
 * Declares a class that only holds a private SharedRepository and has no methods.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class GetInstallRunUseCase(
	private val repository: SharedRepository
)
