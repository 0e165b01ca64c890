/*
 * Holds a publicly readable SharedRepository reference and declares no methods.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SaveAuthTokenUseCase(
	val repository: SharedRepository
)
