/*
 * Declares a class whose body is absent, so it has no members.
 */
package com.lantalix.guardian.authenticator.domain.usecase.auth

class GetAuthTotpCodeUseCase
