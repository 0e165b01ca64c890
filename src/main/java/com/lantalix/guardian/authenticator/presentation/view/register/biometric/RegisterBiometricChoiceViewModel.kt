package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

class RegisterBiometricChoiceViewModel : ViewModel() {

    val actions = MutableLiveData<ConsumableValue<RegisterAction>>()
    /**
     * Must be assigned before BiometricChoiceCallback handles code 9005, which reads it.
     */
    lateinit var mArgument: RegisterArgument
    /**
     * Starts at 3; BiometricChoiceCallback copies this value into authType when it completes.
     */
    val currentStep = MutableLiveData<Int>().apply { value = 3 }

    /**
     * Checks the device's biometrics on entry; BiometricChoiceCallback turns the answer into an action.
     */
    fun init() {
        BsaSdk.getInstance().sdkService.hasNewBiometricEnrolled(BiometricChoiceCallback(this))
    }

    fun postError(resultCode: ResultCode.Local) {
        actions.value = ConsumableValue(RegisterAction.OnError(resultCode))
    }

    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                // postValue hands the action to the main thread instead of setting it in place.
                actions.postValue(ConsumableValue(RegisterAction.BackPress))
            }
        }
    }
}
