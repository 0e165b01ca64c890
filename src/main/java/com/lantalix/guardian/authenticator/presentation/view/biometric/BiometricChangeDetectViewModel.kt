/*
 * Sends the OTP that proves the user's identity after a biometric change, and picks the channel
 * from selectedType. sendOtp reads the stored user, builds the SDK params and a
 * BiometricOtpArgument for the next screen, and runs the email or SMS use case on Dispatchers.IO.
 * The SDK callback reports back only through actionLiveData, where it wraps OtpSent or Failed in a
 * ConsumableValue for the fragment.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SendOtpResponse
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpBySmsUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.presentation.argument.BiometricOtpArgument
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The device's biometric set changed: the user proves who they are with an OTP sent to the stored
 * email (selectedType 1) or phone (2) before the biometric key is made again.
 */
class BiometricChangeDetectViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val sendOtpByEmailUseCase: SendOtpByEmailUseCase,
    private val sendOtpBySmsUseCase: SendOtpBySmsUseCase
) : ViewModel() {

    sealed class BiometricChangeAction {
        object Terminate : BiometricChangeAction()
        data class OtpSent(val argument: BiometricOtpArgument) : BiometricChangeAction()
        object Failed : BiometricChangeAction()
    }

    val selectedType = MutableLiveData(1)
    val actionLiveData = MutableLiveData<ConsumableValue<BiometricChangeAction>>()

    fun sendOtp() {
        val user = getUserUseCase.getUser()
        // Only 2 selects SMS. A value of 1, any other value and null all send by email.
        val byEmail = selectedType.value != 2
        val params = HashMap<String, Any>()
        params["clientKey"] = "YOUR_CLIENT_KEY"
        if (byEmail) params["email"] = user.email else params["phoneNum"] = user.phoneNum
        // otpData repeats the address the code was sent to, while email and phoneNum carry both
        // contacts on to the verify screen.
        val argument = BiometricOtpArgument(
            otpType = (if (byEmail) Constants.OtpType.CMMDUP001 else Constants.OtpType.CMMDUP002).toString(),
            otpData = if (byEmail) user.email else user.phoneNum,
            email = user.email,
            phoneNum = user.phoneNum
        )
        val callback = object : SdkResponseCallback<SendOtpResponse> {
            override fun onSuccess(response: SendOtpResponse?) {
                // Only rtCode 0 counts as sent. A null response or any other code becomes Failed;
                // for example, rtCode 1 leads to the error snackbar.
                val action = if (response?.rtCode == 0) BiometricChangeAction.OtpSent(argument) else BiometricChangeAction.Failed
                // Uses postValue rather than setValue because the callback may run off the main
                // thread, since the send was started on IO.
                actionLiveData.postValue(ConsumableValue(action))
            }

            override fun onFailed(result: ErrorResult?) {
                actionLiveData.postValue(ConsumableValue(BiometricChangeAction.Failed))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (byEmail) sendOtpByEmailUseCase.execute(params, callback) else sendOtpBySmsUseCase.execute(params, callback)
        }
    }
}
