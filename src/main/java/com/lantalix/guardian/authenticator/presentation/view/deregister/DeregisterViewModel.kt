/*
 * Drives the device-deregistration screen. executeUnregisterDevice starts
 * ExecuteUnregisterDeviceOnIo on the IO dispatcher, and that helper calls the use cases through
 * this view model's public properties. Results and back presses come back as Action values posted
 * into actionValue, each wrapped in a new ConsumableValue.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.UnregisterDeviceUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeregisterViewModel(
  getAuthTokenUseCase: GetAuthTokenUseCase,
  val getUserUseCase: GetUserUseCase,
  val clearBiometricAuthUseCase: ClearBiometricAuthUseCase,
  val clearAuthTokenUseCase: ClearAuthTokenUseCase,
  val unregisterDeviceUseCase: UnregisterDeviceUseCase
) : ViewModel() {

  /**
   * Action
   */
  sealed class Action {
    object Success : Action()

    data class Failed(
      val errorCode: Int
    ) : Action()

    object Dialog : Action()

    object BackPress : Action()
  }

  val actionValue = MutableLiveData<ConsumableValue<Action>>()

  fun executeUnregisterDevice() {
    // Keeps the SDK and storage work off the main thread; the helper is given this view model so
    // it can reach the use cases and postAction.
    viewModelScope.launch(Dispatchers.IO) { ExecuteUnregisterDeviceOnIo(this@DeregisterViewModel).run() }
  }

  fun postAction(action: Action) {
    // Callers may run on IO or SDK callback threads, so the assignment is launched in
    // viewModelScope, which puts it on the main thread that LiveData.setValue requires.
    viewModelScope.launch {
      actionValue.value = ConsumableValue(action)
    }
  }

  val backPressListener = object : OnBackPressClick {
    override fun onBackPress() {
      viewModelScope.launch {
        actionValue.value = ConsumableValue(Action.BackPress)
      }
    }
  }
}
