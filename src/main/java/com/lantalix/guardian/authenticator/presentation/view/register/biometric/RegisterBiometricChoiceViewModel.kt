package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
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
     * 9005 (no key yet) is what every device answers before its sign-up: the user's choice and the
     * confirm button lead on from there, so that answer does not complete the step on entry.
     */
    fun init() {
        val callback = BiometricChoiceCallback(this)
        BsaSdk.getInstance().sdkService.hasNewBiometricEnrolled(object : SdkResponseCallback<AuthBiometricResponse> {
            override fun onSuccess(data: AuthBiometricResponse?) = callback.onSuccess(data)
            override fun onFailed(result: ErrorResult?) {
                if (result?.errorCode != 9005) callback.onFailed(result)
            }
        })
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
