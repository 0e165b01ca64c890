/*
 * Validates the device-registration form, checks that the email is already registered, and then
 * asks the SDK to send a device-registration OTP. The form fields are public MutableLiveData.
 * onNext builds a RegisterArgument, and on success that same argument, with authType filled in,
 * travels in RegisterAction.OnComplete. Every result, error and loading change reaches the
 * fragment as a ConsumableValue on actionEvent. Loading stays on from the duplicate check until
 * sendOtp or a failure turns it off.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SendOtpResponse
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetDuplicatedEmailOrPhoneNumberUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByRegisterDeviceUseCase
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

/**
 * Registers this device for a user who already exists: the email must be known to the server
 * (error 2019 of the duplicate check), then an OTP goes out through the device-registration call.
 */
class RegisterDeviceViewModel(
    private val sendOtpByRegisterDeviceUseCase: SendOtpByRegisterDeviceUseCase,
    private val duplicateCheckUseCase: GetDuplicatedEmailOrPhoneNumberUseCase,
    val resourcesProvider: ResourcesProvider
) : ViewModel() {

    val email = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val userKey = MutableLiveData<String>()
    /**
     * Defaults to the email OTP type, so otpType.value!! in onNext fails only if null is set on
     * purpose.
     */
    val otpType = MutableLiveData(Constants.OtpType.CMMDUP001.toString())
    val loading = MutableLiveData(false)

    private val _countryCode = MutableLiveData<String>()
    val countryCode: LiveData<String> = _countryCode

    private val _actionEvent = MutableLiveData<ConsumableValue<RegisterAction>>()
    val actionEvent: LiveData<ConsumableValue<RegisterAction>> = _actionEvent

    /**
     * Sets the value directly, so onBackPress must be called on the main thread.
     */
    val backPressListener = object : OnBackPressClick {
        override fun onBackPress() {
            _actionEvent.value = ConsumableValue(RegisterAction.BackPress)
        }
    }

    fun setCountryCode(code: String) {
        _countryCode.value = code
    }

    fun setOtpType(type: String) {
        otpType.value = type
    }

    fun onCountryCode() {
        _actionEvent.value = ConsumableValue(RegisterAction.OnProcess(ResultCode.Local.CLICK_COUNTRY_CODE))
    }

    fun onNext() {
        // Missing fields become empty strings rather than null, and the check below relies on
        // that. For example, country code "+82" with input "01012345678" gives "82" + "1012345678"
        // = "821012345678".
        val args = RegisterArgument(
            otpType = otpType.value!!,
            email = email.value?.trim().orEmpty(),
            // Same form as sign-up: country code without "+", number without its leading 0.
            phoneNumber = countryCode.value.orEmpty().replace("+", "") + phoneNumber.value?.trim().orEmpty().removePrefix("0"),
            userKey = userKey.value?.trim().orEmpty(),
            name = name.value?.trim().orEmpty(),
            registerType = Constants.RegisterType.DEVICE
        )
        // Any empty field stops here with INVALID_INFO, before any SDK call or loading state.
        if (args.email.isEmpty() || args.name.isEmpty() || args.userKey.isEmpty() || phoneNumber.value.isNullOrBlank()) {
            emit(RegisterAction.OnError(ResultCode.Local.INVALID_INFO))
            return
        }
        setLoading(true)
        // The duplicate check always uses the email, even when the OTP goes by SMS.
        val params = hashMapOf("verifyType" to Constants.OtpType.CMMDUP001.toString(), "verifyData" to args.email)
        duplicateCheckUseCase.checkDuplicatedEmailOrPhone(params, object : SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse> {
            override fun onSuccess(response: CheckDuplicateEmailOrPhoneNumberReponse?) {
                // A free email means there is no such user.
                setLoading(false)
                emit(RegisterAction.OnError(ResultCode.Local.INVALID_INFO))
            }

            override fun onFailed(result: ErrorResult?) {
                // Error 2019 keeps loading on and moves on to sendOtp. Any other failure, or a
                // null result, ends with UNKNOWN_ERROR.
                if (result?.errorCode == 2019) sendOtp(args) else {
                    setLoading(false)
                    emit(RegisterAction.OnError(ResultCode.Local.UNKNOWN_ERROR))
                }
            }
        })
    }

    private fun sendOtp(args: RegisterArgument) {
        val params = HashMap<String, Any>()
        params["clientKey"] = "YOUR_CLIENT_KEY"
        params["userKey"] = args.userKey
        params["name"] = args.name
        params["email"] = args.email
        params["phoneNum"] = args.phoneNumber
        // Named as the re-registration names it: "email" or "sms".
        params["otpType"] = if (args.otpType == Constants.OtpType.CMMDUP002.toString()) "sms" else "email"
        // rtCode 0 leads to OnComplete. Anything else, including a null response or an SDK
        // failure, leads to DEVICE_NOT_MATCH.
        sendOtpByRegisterDeviceUseCase.execute(params, object : SdkResponseCallback<SendOtpResponse> {
            override fun onSuccess(response: SendOtpResponse?) {
                // Loading is switched off before the result is emitted, so the fragment gets
                // IsLoading(false) ahead of OnComplete or OnError.
                setLoading(false)
                // The user's own auth type picks the prompt of the biometric scan that follows.
                response?.data?.let { args.authType = it.authType }
                emit(if (response?.rtCode == 0) RegisterAction.OnComplete(args) else RegisterAction.OnError(ResultCode.Local.DEVICE_NOT_MATCH))
            }

            override fun onFailed(result: ErrorResult?) {
                setLoading(false)
                emit(RegisterAction.OnError(ResultCode.Local.DEVICE_NOT_MATCH))
            }
        })
    }

    private fun setLoading(value: Boolean) {
        // Runs in viewModelScope on the main dispatcher, so SDK callbacks on any thread can call
        // it. Each call sets both the loading flag and an IsLoading action.
        viewModelScope.launch {
            loading.value = value
            _actionEvent.value = ConsumableValue(RegisterAction.IsLoading(value))
        }
    }

    private fun emit(action: RegisterAction) {
        // Launched the same way as setLoading, so a result action follows any IsLoading action
        // queued before it.
        viewModelScope.launch { _actionEvent.value = ConsumableValue(action) }
    }
}
