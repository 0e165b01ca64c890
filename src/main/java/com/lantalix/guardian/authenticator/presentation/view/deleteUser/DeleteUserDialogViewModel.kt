/*
 * Starts user deletion on an IO coroutine and exposes the outcome as actions. The response
 * callback clears stored data through this model's public use cases and then posts the resulting
 * Action.
 */
package com.lantalix.guardian.authenticator.presentation.view.deleteUser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.DeleteUserUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two clear use cases are public because the response callback calls them directly through
 * this model.
 */
class DeleteUserDialogViewModel(
    private val deleteUserUseCase: DeleteUserUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    val clearBiometricAuthUseCase: ClearBiometricAuthUseCase,
    val clearAuthTokenUseCase: ClearAuthTokenUseCase
) : ViewModel() {

    /**
     * Error carries the SDK error code so the fragment can choose its reaction.
     */
    sealed class Action {
        object Success : Action()
        object CancelAction : Action()
        data class Error(val errorCode: Int) : Action()
    }

    /**
     * Written with postValue by the callback, because deletion starts on an IO thread rather than
     * the main thread.
     */
    val actionLiveData: MutableLiveData<ConsumableValue<Action>> = MutableLiveData<ConsumableValue<Action>>()

    fun deleteUser() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteUserUseCase.execute(DeleteUserResponseCallback(this@DeleteUserDialogViewModel))
        }
    }

}
