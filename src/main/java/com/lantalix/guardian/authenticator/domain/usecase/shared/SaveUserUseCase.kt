/*
 * Saves a User through the shared repository. exec and with are identical, and each returns
 * whatever saveUser returns.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SaveUserUseCase(
	val repository: SharedRepository
) {
	fun exec(user: User) = repository.saveUser(user)
	fun with(user: User) = exec(user)
}
