/*
 * Registers the biometric use cases and the view models for the biometric screens and dialog in a
 * Koin module. Each get() in a view model constructor is resolved by parameter type when that view
 * model is first requested, so every needed type must be defined in a loaded module.
 */
package com.lantalix.guardian.authenticator.presentation.module

import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthBiometricUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthDeviceCredentialUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.HasNewBiometricEnrolledUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.RegisterBiometricUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.ResetAuthBiometricUseCase
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricChangeDetectViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val biometricModule: Module = module {
    // factory builds a fresh use case on every lookup, and these constructors take no
    // dependencies.
    factory { RegisterBiometricUseCase() }
    factory { AuthBiometricUseCase() }
    factory { AuthDeviceCredentialUseCase() }
    factory { HasNewBiometricEnrolledUseCase() }
    factory { ResetAuthBiometricUseCase() }

    // viewModel ties each instance to the requesting screen's ViewModel lifecycle; the number of
    // get() calls must match the constructor's parameters.
    viewModel { BiometricChangeDetectViewModel(get(), get(), get()) }
    viewModel { BiometricOtpVerifyViewModel(get(), get(), get(), get(), get()) }
    viewModel { ReRegisterBiometricViewModel() }
    viewModel { ReRegisterBiometricResultViewModel(get()) }
    viewModel { BiometricCheckedViewModel() }
}
