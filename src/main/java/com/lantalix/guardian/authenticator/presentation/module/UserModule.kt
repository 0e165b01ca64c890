/*
 * Registers user-related use cases and screen view models with Koin so that activities and
 * fragments can obtain them by injection. The use cases are declared as factories, and the view
 * models as Koin view model definitions. Each view model's constructor arguments are looked up
 * from the Koin graph by type when that view model is requested, so the graph can include
 * definitions from other loaded modules.
 */
package com.lantalix.guardian.authenticator.presentation.module

import com.lantalix.guardian.authenticator.domain.usecase.notification.NotificationUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.DeleteUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.GetAuthHistoryUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.UnregisterDeviceUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.UpdateAuthTypeUseCase
import com.lantalix.guardian.authenticator.presentation.view.authHistory.AuthHistoryViewModel
import com.lantalix.guardian.authenticator.presentation.view.authType.AuthTypeViewModel
import com.lantalix.guardian.authenticator.presentation.view.deleteUser.DeleteUserDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.NoticePreparingViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.TerminateAppViewModel
import com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel
import com.lantalix.guardian.authenticator.presentation.view.notification.NotificationViewModel
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userModule = module {
    // A factory creates a new use case object on every resolution, so view models that need the
    // same use case type do not share one instance.
    factory { GetAuthHistoryUseCase() }
    factory { UpdateAuthTypeUseCase() }
    factory { UnregisterDeviceUseCase() }
    factory { NotificationUseCase() }
    factory { DeleteUserUseCase() }
    // viewModel ties the instance to the requesting owner's ViewModelStore, so it survives
    // configuration changes; each get() fills one constructor parameter by its declared type.
    viewModel { TerminateAppViewModel(get(), get()) }
    viewModel { NoticePreparingViewModel() }
    viewModel { AuthHistoryViewModel(get(), get(), get()) }
    // Every get() here must match a type declared in some started module. Koin checks this only
    // when the view model is first created, not when the module is loaded, so a missing definition
    // fails at runtime.
    viewModel { AuthTypeViewModel(get(), get(), get(), get(), get()) }
    viewModel { DeregisterViewModel(get(), get(), get(), get(), get()) }
    viewModel { DeregisterDialogViewModel() }
    viewModel { MyInfoViewModel(get(), get(), get()) }
    viewModel { AppThemeViewModel(get(), get(), get()) }
    viewModel { HelpViewModel() }
    viewModel { NotificationViewModel(get(), get()) }
    viewModel { DeleteUserDialogViewModel(get(), get(), get(), get()) }
}
