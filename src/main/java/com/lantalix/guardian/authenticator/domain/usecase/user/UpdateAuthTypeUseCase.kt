package com.lantalix.guardian.authenticator.domain.usecase.user

/**
 * Declared with no members, so it holds no state or behavior.
 */
class UpdateAuthTypeUseCase
