/*
 * Registers the authentication use cases and screen ViewModels with Koin so they can be injected
 * by type. Use cases are plain factories, and each ViewModel definition fills its constructor
 * through get(), which Koin resolves from all modules loaded together. This module must be passed
 * to startKoin before any of these ViewModels is requested.
 */
package com.lantalix.guardian.authenticator.presentation.module

import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthAppUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthCancelUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthCompleteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthExistUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthNormalUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthOtpCancelUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthOtpViewUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthQrRequestUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthQrUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthRequestUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthResultUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthStartUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.GetAuthOtpCodeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.GetAuthTotpCodeUseCase
import com.lantalix.guardian.authenticator.presentation.view.auth.biometric.RequestBiometricAuthViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.request.RequestAuthViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.result.RequestAuthResultViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * factory builds a new instance on every get(), so two ViewModels never share one use case object
 * and any state inside a use case lives only as long as its holder.
 */
val authModule = module {
    factory { AuthRequestUseCase() }
    factory { AuthQrRequestUseCase() }
    factory { AuthStartUseCase() }
    factory { AuthCompleteUseCase() }
    factory { AuthResultUseCase() }
    factory { AuthCancelUseCase() }
    factory { AuthExistUseCase() }
    factory { GetAuthOtpCodeUseCase() }
    factory { AuthOtpCancelUseCase() }
    factory { GetAuthTotpCodeUseCase() }
    factory { AuthAppUseCase() }
    factory { AuthNormalUseCase() }
    factory { AuthOtpViewUseCase() }
    factory { AuthQrUseCase() }

    // Each get() takes its type from the named parameter; if a parameter's type has no definition
    // in any loaded module, Koin throws when a screen first asks for this ViewModel.
    viewModel {
        RequestAuthViewModel(
            authRequestUseCase = get(),
            qrRequestUseCase = get(),
            startUseCase = get(),
            completeUseCase = get(),
            resultUseCase = get(),
            cancelUseCase = get(),
            normalUseCase = get(),
            appUseCase = get(),
            qrUseCase = get(),
            otpViewUseCase = get(),
            getUserUseCase = get(),
            saveAuthTokenUseCase = get(),
            saveHasBiometricAuthUseCase = get(),
            resourcesProvider = get()
        )
    }
    viewModel { RequestBiometricAuthViewModel(get(), get(), get(), get()) }
    viewModel { RequestAuthResultViewModel() }
    // Positional get() calls are matched by each parameter's declared type, not by position, so
    // reordering constructor parameters of distinct types needs no change here.
    viewModel { ViewOtpCodeViewModel(get(), get(), get(), get(), get()) }
    viewModel { TotpViewModel(get(), get(), get()) }
    // androidContext() returns the Context registered at Koin startup and throws if none was
    // registered.
    viewModel { QrScanViewModel(androidContext(), get(), get(), get(), get()) }
}
