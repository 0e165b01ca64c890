package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class ClearAuthTokenUseCase(private var repository: SharedRepository) {
	// the app's copy of the auth token; the screens call it under each of these names
	fun clear() = repository.saveAuthToken("")
	fun clearAuthInfo() = clear()
	fun execute() = clear()
	operator fun invoke(unit: Unit = Unit) = clear()
}
