/*
 * Reads the saved app theme from the shared repository. invoke returns the same value as
 * getAppTheme.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class GetAppThemeUseCase(
	private val repository: SharedRepository
) {
	fun getAppTheme() = repository.getAppTheme()
	operator fun invoke() = getAppTheme()
}
