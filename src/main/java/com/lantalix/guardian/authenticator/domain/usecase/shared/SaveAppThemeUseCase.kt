/*
 * Saves the chosen theme, an Int, to the shared repository. invoke(theme) does exactly what
 * saveTheme(theme) does.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SaveAppThemeUseCase(
	private val repository: SharedRepository
) {
	fun saveTheme(theme: Int) {
		repository.setAppTheme(theme)
	}

	operator fun invoke(theme: Int) = saveTheme(theme)
}
