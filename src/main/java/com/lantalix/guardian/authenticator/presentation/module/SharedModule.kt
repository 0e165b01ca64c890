/*
 * Declares a Koin module that wires the shared local-storage layer, the use cases built on it and
 * several screen view models. Definitions are resolved lazily when first requested, so their order
 * in the block does not matter, and each get() is matched to the constructor parameter's type. The
 * data source and repository are singletons, so every use case and view model that asks for them
 * shares one instance per Koin container, while use cases are rebuilt on each request.
 */
package com.lantalix.guardian.authenticator.presentation.module

import com.lantalix.guardian.authenticator.data.datasource.local.SharedDataSource
import com.lantalix.guardian.authenticator.data.datasource.local.SharedDataSourceImpl
import com.lantalix.guardian.authenticator.data.repository.local.SharedRepositoryImpl
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VersionCheckUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.CompareFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAppThemeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetInstallRunUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetPermissionUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.HasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAppThemeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveHasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveInstallRunUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SavePermissionUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveUserUseCase
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.a_splash.SplashViewModel
import com.lantalix.guardian.authenticator.presentation.view.main.RegisteredMainViewModel
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel
import com.lantalix.guardian.authenticator.presentation.view.permission.DevicePermissionDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel
import com.lantalix.guardian.authenticator.presentation.view.permission.RequirePermissionDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The module only takes effect once it is passed to startKoin or loadKoinModules, and
 * androidContext must have been supplied there; otherwise the androidContext() calls below throw
 * when they are first resolved.
 */
val sharedModule = module {
    // Bound to the interface type, so consumers must request SharedRepository rather than
    // SharedRepositoryImpl, because a request for the implementation type would not find this
    // definition.
    single<SharedRepository> { SharedRepositoryImpl(get()) }

    single<SharedDataSource> { SharedDataSourceImpl(androidContext()) }
    single { ResourcesProvider(androidContext()) }

    // 유즈 케이스
    factory { SaveFcmTokenUseCase(get()) }
    // Use cases are factories, so each injection gets a fresh instance, and any state kept inside
    // one is not shared between callers.
    factory { SaveAuthTokenUseCase(get()) }
    factory { SaveTotpSecretKeyUseCase(get()) }
    factory { SaveUserUseCase(get()) }
    factory { GetFcmTokenUseCase(get()) }
    factory { GetAuthTokenUseCase(get()) }
    factory { GetTotpSecretKeyUseCase(get()) }
    factory { GetUserUseCase(get()) }
    factory { CompareFcmTokenUseCase(get()) }
    factory { ClearAuthTokenUseCase(get()) }
    factory { SaveHasBiometricAuthUseCase(get()) }
    factory { HasBiometricAuthUseCase(get()) }
    factory { ClearBiometricAuthUseCase(get()) }
    factory { GetPermissionUseCase(get()) }
    factory { SavePermissionUseCase(get()) }
    factory { GetInstallRunUseCase(get()) }
    factory { SaveInstallRunUseCase(get()) }
    factory { GetAppThemeUseCase(get()) }
    factory { SaveAppThemeUseCase(get()) }
    // VersionCheckUseCase takes no constructor arguments, so it pulls nothing from the container.
    factory { VersionCheckUseCase() }

    // Each of the six get() calls is resolved by the matching SplashViewModel parameter type; if
    // one of those types is not registered in a loaded module, resolution fails when the view
    // model is first requested.
    viewModel { SplashViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { UnregisteredViewModel() }
    viewModel { PermissionViewModel(get()) }
    viewModel { DevicePermissionDialogViewModel() }
    viewModel { RequirePermissionDialogViewModel() }
    viewModel { OfflineViewModel(get()) }
    // viewModel definitions are cached by the requesting ViewModelStoreOwner, so the same instance
    // survives configuration changes while that owner lives.
    viewModel { RegisteredMainViewModel(get()) }
}
