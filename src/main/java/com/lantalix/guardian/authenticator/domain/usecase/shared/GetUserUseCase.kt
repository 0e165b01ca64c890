/*
 * Returns the saved User from the shared repository as a non-null value. execute simply calls
 * getUser.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class GetUserUseCase(
	private val repository: SharedRepository
) {
	fun getUser(): User {
		return repository.getUser()
	}

	fun execute() = getUser()
}
