package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.evnorio.bsa.sdk.provider.ServiceProvider
import com.evnorio.bsa.sdk.service.impl.UserServiceImpl
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class ClearAuthTokenUseCase(private var repository: SharedRepository) {
	// the app's copy and the SDK's tokens, which GetAuthTokenUseCase reads, so the next protected menu logs in again;
	// the screens call it under each of these names
	fun clear() {
		repository.saveAuthToken("")
		UserServiceImpl.clearTokens(ServiceProvider.LazyHolder.userService)
	}
	fun clearAuthInfo() = clear()
	fun execute() = clear()
	operator fun invoke(unit: Unit = Unit) = clear()
}
