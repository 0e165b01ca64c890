package com.lantalix.guardian.authenticator.presentation.view.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearBiometricAuthUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

/**
 * The binding clears the biometric state itself before it posts TerminateAction; the dialog clears
 * the auth token and ends the task.
 */
class TerminateAppViewModel(
    val clearBiometricAuth: ClearBiometricAuthUseCase,
    val clearAuthToken: ClearAuthTokenUseCase
) : ViewModel() {

    sealed class Action {
        // The binding reads the fields, not INSTANCE.
        object CancelAction : Action() {
            @JvmField
            val CANCEL_ACTION: CancelAction = this
        }
        object TerminateAction : Action() {
            @JvmField
            val TERMINATE_ACTION: TerminateAction = this
        }
    }

    val actions = MutableLiveData<ConsumableValue<Action>>()
}
