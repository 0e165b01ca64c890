/*
 * Declares a class that has no fields or methods and does nothing.
 */
package com.lantalix.guardian.authenticator.domain.usecase.biometric

class ResetAuthBiometricUseCase
