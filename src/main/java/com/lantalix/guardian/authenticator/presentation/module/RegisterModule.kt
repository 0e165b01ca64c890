/*
 * Declares the Koin dependency graph for the registration and terms screens: one shared
 * RetrofitInstance, use cases built fresh on each request, and view models whose constructor
 * arguments are filled by get(). Each get() takes its type from the constructor parameter in that
 * position. Koin looks that type up among all loaded modules, so every such type must be defined
 * here or in another module passed to startKoin.
 */
package com.lantalix.guardian.authenticator.presentation.module

import com.lantalix.guardian.authenticator.data.api.RetrofitInstance
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetAgreementDetailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetAgreementListUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetDuplicateUserKeyUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetDuplicatedEmailOrPhoneNumberUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByRegisterDeviceUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpBySmsUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VerifyOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VerifyOtpBySmsUseCase
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricChoiceViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricScanViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.device.RegisterDeviceViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.dialog.CountryCodeViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.other.RegisterOtherViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel
import com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val registerModule = module {
    // Retrofit API インスタンス
    single { RetrofitInstance }

    // UseCase
    factory { GetDuplicatedEmailOrPhoneNumberUseCase() }
    // Factory definitions build a new use case on every injection, so two view models never share
    // one instance or its state.
    factory { GetDuplicateUserKeyUseCase() }
    factory { SendOtpByEmailUseCase() }
    factory { SendOtpBySmsUseCase() }
    factory { SendOtpByRegisterDeviceUseCase() }
    factory { VerifyOtpByEmailUseCase() }
    factory { VerifyOtpBySmsUseCase() }
    factory { GetAgreementListUseCase() }
    factory { GetAgreementDetailUseCase() }

    // ViewModel
    viewModel {
        // The four get() calls resolve by this constructor's parameter types. If a type has no
        // definition, Koin throws when the view model is first requested, not at startup.
        RegisterUserViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        VerifyOtpViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { RegisterOtherViewModel(get(), get()) }
    // These two view models take no dependencies, so building them needs no lookups.
    viewModel { RegisterBiometricChoiceViewModel() }
    viewModel { RegisterBiometricScanViewModel() }
    // androidContext() works only if startKoin registered a context with androidContext(...);
    // otherwise resolving this view model fails.
    viewModel {
        RegisterCompleteViewModel(
            androidContext(),
            get(),
            get()
        )
    }
    viewModel { RegisterDeviceViewModel(
        get(),
        get(),
        get()
    ) }
    // The viewModel definition scopes each instance to its owner, such as an activity or fragment,
    // so it survives configuration changes while that owner lives.
    viewModel { TermsOfServiceViewModel(get(), get()) }
    viewModel { CountryCodeViewModel() }
}
