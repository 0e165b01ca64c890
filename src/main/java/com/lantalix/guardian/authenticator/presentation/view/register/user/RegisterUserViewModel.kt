/*
 * Validates a registration email and phone number, checks each against the server for duplicates,
 * and then sends a one-time password by email or SMS. The flow starts in onNext, which turns on
 * loading and runs checkRegisterData on the IO dispatcher. That method starts one local check and
 * one server request per field in parallel. Each server callback sets a flag on
 * duplicateCheckCallback, and once both flags are true, sendOtpIfVerified sends the OTP over the
 * channel chosen by otpType. Results, errors, loading state and navigation go to the screen as
 * LiveData values and one-shot actionEvent wrappers, always posted through viewModelScope.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import android.util.Patterns
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.common.SdkConstant
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SendOtpResponse
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetDuplicatedEmailOrPhoneNumberUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpBySmsUseCase
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Holds the input fields and status LiveData for the register screen, and turns the SDK's
 * callback-based duplicate check and OTP requests into ConsumableValue actions for the view.
 */
class RegisterUserViewModel(
    // duplicate check
    private val duplicateCheckUseCase: GetDuplicatedEmailOrPhoneNumberUseCase,
    private val sendOtpByEmailUseCase: SendOtpByEmailUseCase,
    private val sendOtpBySmsUseCase: SendOtpBySmsUseCase,
    private val resourcesProvider: ResourcesProvider
) : ViewModel() {

    // 요청 데이터
    val email = MutableLiveData<String>() // 아이디(이메일)
    val countryCode = MutableLiveData<String>() // 국가번호
    val phoneNumber = MutableLiveData<String>() // 휴대폰번호
    /**
     * Country code without "+" plus the number without one leading zero, built during the phone
     * check and later sent as the SMS target and in the completion argument. It stays empty until
     * a phone check gets that far.
     */
    var fullPhoneNumber = ""

    /**
     * Chooses the OTP channel: CMMDUP001 means email and CMMDUP002 means SMS. Any other value
     * makes sendOtpIfVerified send nothing.
     */
    val otpType = MutableLiveData<String>()
    val duplicateCheckFailed = MutableLiveData(false)

    /**
     * The Enabled/Message pairs are always written together by setEmailStatus and
     * setPhoneNumberStatus. The message comes from a string resource.
     */
    val emailStatusEnabled = MutableLiveData<Boolean>()
    val phoneStatusEnabled = MutableLiveData<Boolean>()
    val emailStatusMessage = MutableLiveData<String>()
    val phoneStatusMessage = MutableLiveData<String>()

    val loading = MutableLiveData(false)
    /**
     * Wrapped in ConsumableValue so that an action such as navigation is handled once, even when
     * the observer is attached again.
     */
    val actionEvent = MutableLiveData<ConsumableValue<RegisterAction>>()

    init {
        otpType.value = Constants.OtpType.CMMDUP001.toString() // 기본값 : 이메일 인증
    }

    /**
     * 이메일 & 전화번호 중복체크의 콜백 데이터.
     *
     * [emailVerified] 이메일 체크 완료 여부.
     * [phoneVerified] 휴대폰번호 체크 완료 여부.
     *
     * 이메일과 휴대전화번호 양쪽 모두 검사 후 otp 발송 처리
     */
    private val duplicateCheckCallback = object : DuplicateCheckCallback {

        // Both flags are reset to false at the start of every checkRegisterData call, so a success
        // from an earlier attempt cannot count toward a new one.
        var emailVerified = false
        var phoneVerified = false

        // Called from both success callbacks and acts only on the second one, so the OTP is sent
        // once per check. It is sent only when the email and phone both came back with rtCode 0.
        fun sendOtpIfVerified() {
            if (emailVerified && phoneVerified) {
                viewModelScope.launch {
                    duplicateCheckFailed.value = true
                }

                // The email branch sends to the trimmed email. The SMS branch sends to
                // fullPhoneNumber as the phone check built it.
                when (otpType.value) {
                    Constants.OtpType.CMMDUP001.toString() -> {
                        // The non-null assertion holds here, because the email check only succeeds
                        // after email.value was non-null and non-empty.
                        val email = this@RegisterUserViewModel.email.value!!.trim()
                        val param: HashMap<String, Any> = HashMap()
                        param["clientKey"] = "YOUR_CLIENT_KEY"
                        param["email"] = email

                        try {
                            sendOtpByEmailUseCase.sendOtpByEmail(
                                param,
                                object : SdkResponseCallback<SendOtpResponse> {
                                    override fun onSuccess(result: SendOtpResponse?) {
                                        val resultData = result as SendOtpResponse?
                                        if (resultData != null && resultData.rtCode == 0) {
                                            // SDK callbacks may arrive off the main thread.
                                            // Launching in viewModelScope moves the LiveData
                                            // writes onto the main dispatcher, where setting value
                                            // is allowed.
                                            viewModelScope.launch {
                                                val args = RegisterArgument().also { args ->
                                                    args.otpType = otpType.value!!
                                                    args.email = this@RegisterUserViewModel.email.value!!.trim()
                                                    args.phoneNumber = fullPhoneNumber.trim()
                                                }

                                                actionEvent.value =
                                                    ConsumableValue(RegisterAction.OnComplete(args))

                                                setLoading(false)
                                            }
                                        } else {
                                            // A null response or a non-zero rtCode is treated like
                                            // a transport failure. Both report SEND_OTP_FAILED,
                                            // and emitError also clears loading.
                                            emitError(ResultCode.Local.SEND_OTP_FAILED)
                                        }
                                    }

                                    override fun onFailed(sdkError: ErrorResult?) {
                                        emitError(ResultCode.Local.SEND_OTP_FAILED)
                                    }
                                })
                        } catch (e: Exception) {
                            // Catches exceptions thrown while the request is issued, not ones
                            // thrown inside the callback.
                            setLoading(false)
                            emitError(ResultCode.Local.SEND_OTP_FAILED)
                        }
                    }
                    Constants.OtpType.CMMDUP002.toString() -> {
                        val phoneNum = fullPhoneNumber.trim()
                        val param: HashMap<String, Any> = HashMap()
                        param["clientKey"] = "YOUR_CLIENT_KEY"
                        param["phoneNum"] = phoneNum

                        try {

                            sendOtpBySmsUseCase.sendOtpBySms(param, object :
                                SdkResponseCallback<SendOtpResponse> {
                                override fun onSuccess(result: SendOtpResponse?) {
                                    val resultData = result as SendOtpResponse?
                                    if (resultData != null && resultData.rtCode == 0) {
                                        viewModelScope.launch {
                                            val args = RegisterArgument().also { args ->
                                                args.otpType = otpType.value!!
                                                args.email = this@RegisterUserViewModel.email.value!!.trim()
                                                args.phoneNumber = fullPhoneNumber.trim()
                                            }

                                            actionEvent.value =
                                                ConsumableValue(RegisterAction.OnComplete(args))

                                            setLoading(false)
                                        }
                                    } else {
                                        emitError(ResultCode.Local.SEND_OTP_FAILED)
                                    }
                                }

                                override fun onFailed(sdkError: ErrorResult?) {
                                    emitError(ResultCode.Local.SEND_OTP_FAILED)
                                }
                            })
                        } catch (e: Exception) {
                            setLoading(false)
                            emitError(ResultCode.Local.SEND_OTP_FAILED)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the email and phone checks as two concurrent async blocks in the given scope. Each
     * block returns true only if local validation passed and a duplicate request was issued. The
     * server result arrives later through the callbacks. This method only handles the case where
     * at least one field failed locally.
     */
    private suspend fun checkRegisterData(coroutineScope: CoroutineScope) {
        duplicateCheckCallback.emailVerified = false
        duplicateCheckCallback.phoneVerified = false

        // Null, empty and malformed emails each set an error status and yield false, and no
        // request is made for them.
        val deferredEmail = coroutineScope.async {
            return@async email.value?.let { em ->
                return@let if (em.isNotEmpty()) {
                    // Android's EMAIL_ADDRESS pattern is matched against the trimmed input, so
                    // surrounding spaces do not cause a rejection.
                    val emailPattern = Patterns.EMAIL_ADDRESS
                    val matcher = emailPattern.matcher(em.trim())
                    if (matcher.matches()) {
                        val param: HashMap<String, String> = java.util.HashMap()
                        param["verifyType"] = SdkConstant.OtpType.EMAIL.value
                        param["verifyData"] = email.value!!.trim()

                        duplicateCheckUseCase.checkDuplicatedEmailOrPhone(
                            param,
                            object : SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse> {
                                // A reply with rtCode 0 means the email is accepted. That marks it
                                // verified and may trigger the OTP send if the phone is already
                                // verified.
                                override fun onSuccess(result: CheckDuplicateEmailOrPhoneNumberReponse?) {
                                    val responseData = result as CheckDuplicateEmailOrPhoneNumberReponse?
                                    if (responseData != null && responseData.rtCode == 0) {
                                        Timber.d("duplicatedEmail result : %s", responseData.rtCode)

                                        setEmailStatus(R.string.message_correct_email, true)

                                        duplicateCheckCallback.emailVerified = true
                                        duplicateCheckCallback.sendOtpIfVerified()
                                    } else {
                                        emitError(ResultCode.Local.UNKNOWN_ERROR)
                                        viewModelScope.launch {
                                            duplicateCheckFailed.value = true
                                        }
                                    }
                                }

                                override fun onFailed(sdkError: ErrorResult?) {
                                    Timber.d("duplicatedEmail result : %s", sdkError?.errorCode)
                                    // Only errorCode 2019 shows the duplicate-email message. Any
                                    // other error, including a null sdkError, reports
                                    // UNKNOWN_ERROR. Both paths mark the check failed and clear
                                    // loading.
                                    if (sdkError?.errorCode == 2019) {
                                        setEmailStatus(R.string.message_duplicate_email, false)
                                    } else {
                                        emitError(ResultCode.Local.UNKNOWN_ERROR)
                                    }
                                    viewModelScope.launch {
                                        duplicateCheckFailed.value = true
                                    }
                                    setLoading(false)
                                }
                            })
                        // True here means only that the request was dispatched. The async block
                        // finishes before the server answers.
                        true
                    } else {
                        setEmailStatus(R.string.message_checked_email, false)
                        false
                    }
                } else {
                    setEmailStatus(R.string.message_empty_email, false)
                    false
                }
            } ?: run {
                setEmailStatus(R.string.message_empty_email, false)
                false
            }
        }

        val deferredPhoneNumber = coroutineScope.async {
            return@async phoneNumber.value?.let { pn ->
                return@let if (pn.isNotEmpty()) {
                    // Allows up to 15 ASCII digits and nothing else. Signs, spaces and dashes
                    // fail, and empty input never gets here because of the isNotEmpty check.
                    val numberCheckRegex = "^(?:[0-9]){0,15}$"
                    val matcher = Pattern.matches(numberCheckRegex, pn.trim())

                    if (matcher) {
                        var temp = pn
                        // Strips a single leading zero only. For example, with countryCode "+44"
                        // and input "07700900123", temp becomes "7700900123" and fullPhoneNumber
                        // becomes "447700900123".
                        val findIndex = temp.indexOf("0")
                        if (findIndex == 0) {
                            temp = temp.substring(1)
                        }
                        // If no country code has been set yet, an error is reported and the
                        // check returns false.
                        val code = countryCode.value ?: run {
                            emitError(ResultCode.Local.UNKNOWN_ERROR)
                            return@let false
                        }
                        // Every "+" is removed from the country code. The number is trimmed again
                        // even though the regex has already rejected whitespace.
                        fullPhoneNumber = code.replace("+", "") + temp.trim()

                        val param: HashMap<String, String> = HashMap()
                        // verifyType for the phone check is taken from the app's OtpType constant,
                        // while the email check uses the SDK's OtpType value.
                        param["verifyType"] = Constants.OtpType.CMMDUP002.toString()
                        param["verifyData"] = fullPhoneNumber

                        duplicateCheckUseCase.checkDuplicatedEmailOrPhone(
                            param,
                            object : SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse> {
                                override fun onSuccess(result: CheckDuplicateEmailOrPhoneNumberReponse?) {
                                    val responseData = result as CheckDuplicateEmailOrPhoneNumberReponse?
                                    Timber.d("duplicatedPhoneNumber result : %s", responseData?.rtCode)
                                    if (responseData != null && responseData.rtCode == 0) {
                                        setPhoneNumberStatus(R.string.message_correct_phone_number, true)

                                        duplicateCheckCallback.phoneVerified = true
                                        duplicateCheckCallback.sendOtpIfVerified()
                                    } else {
                                        emitError(ResultCode.Local.UNKNOWN_ERROR)
                                        viewModelScope.launch {
                                            duplicateCheckFailed.value = true
                                        }
                                    }
                                }

                                override fun onFailed(sdkError: ErrorResult?) {
                                    Timber.d("duplicatedPhoneNumber result : %s", sdkError?.errorCode)

                                    // Mirrors the email rule: only errorCode 2019 shows the
                                    // duplicate-number message, and every other error emits
                                    // UNKNOWN_ERROR.
                                    if (sdkError?.errorCode == 2019) {
                                        setPhoneNumberStatus(R.string.message_duplicate_phone_number, false)
                                    } else {
                                        emitError(ResultCode.Local.UNKNOWN_ERROR)
                                    }

                                    duplicateCheckCallback.sendOtpIfVerified() // 요렇게 하는 것이 맞는건가?

                                    viewModelScope.launch {
                                        duplicateCheckFailed.value = true
                                    }
                                    setLoading(false)
                                }
                            })

                        true
                    } else {
                        setPhoneNumberStatus(R.string.message_checked_phone_number, false)
                        false
                    }
                } else {
                    setPhoneNumberStatus(R.string.message_empty_phone_number, false)
                    false
                }
            } ?: run {
                setPhoneNumberStatus(R.string.message_empty_phone_number, false)
                false
            }
        }

        // Both deferreds are awaited before the result is judged, so both fields always get their
        // status message even when the first one is invalid.
        val phoneNumberDeferred = deferredPhoneNumber.await()
        val emailDeferred = deferredEmail.await()

        // If either field failed locally, no OTP can be sent. The check is marked failed and
        // loading is cleared here, because no callback will do it.
        if (!phoneNumberDeferred || !emailDeferred) {
            viewModelScope.launch {
                duplicateCheckFailed.value = true
            }
            // If the scope was cancelled, this throws CancellationException before loading is
            // reset.
            coroutineScope.ensureActive()
            setLoading(false)
        }
    }

    /**
     * Entry point of the register button. Loading is set on the main dispatcher, then the checks
     * run inside withContext(Dispatchers.IO), which returns once both async blocks finish.
     */
    fun onNext() {
        viewModelScope.launch {
            setLoading(true)

            withContext(Dispatchers.IO) {
                checkRegisterData(this)
            }
        }
    }

    /**
     * Tells the view to open the country code picker. The chosen code comes back through
     * setCountryCode.
     */
    fun onCountryCode() {
        viewModelScope.launch {
            actionEvent.value = ConsumableValue(RegisterAction.OnProcess(ResultCode.Local.CLICK_COUNTRY_CODE))
        }
    }

    /**
     * The value is written inside a launched coroutine, so it may land after this call returns. A
     * phone check started before then reports UNKNOWN_ERROR.
     */
    fun setCountryCode(countryCode: String) {
        viewModelScope.launch {
            this@RegisterUserViewModel.countryCode.value = countryCode
        }
    }

    /**
     * Every error also ends loading, so callers on a failure path do not need to call
     * setLoading(false) themselves.
     */
    fun emitError(resCode: ResultCode.Local) = viewModelScope.launch {
        actionEvent.value = ConsumableValue(RegisterAction.OnError(resCode))
        setLoading(false)
    }

    // 파라미터 설정
    fun setOtpType(value: String) {
        // Sets the value directly, so this must be called on the main thread, unlike the launched
        // setters around it.
        otpType.value = value
    }

    /**
     * Updates both the loading LiveData and actionEvent, so observers of either one see the same
     * state.
     */
    fun setLoading(value: Boolean) = viewModelScope.launch {
        loading.value = value
        actionEvent.value = ConsumableValue(RegisterAction.IsLoading(value))
    }

    /**
     * The status is written in a coroutine, so it can be called from SDK callback threads as well
     * as the IO dispatcher.
     */
    fun setEmailStatus(@StringRes messageResId: Int, enabled: Boolean) = viewModelScope.launch {
        emailStatusEnabled.value = enabled
        emailStatusMessage.value = resourcesProvider.getStringResource(messageResId)
    }

    fun setPhoneNumberStatus(@StringRes messageResId: Int, enabled: Boolean) = viewModelScope.launch {
        phoneStatusEnabled.value = enabled
        phoneStatusMessage.value = resourcesProvider.getStringResource(messageResId)
    }

    /* actions */

    // OnBackPressClick callback
    val backPressListener = object : OnBackPressClick {
        // Back presses are passed to the view as a BackPress action rather than handled here.
        override fun onBackPress() {
            viewModelScope.launch {
                actionEvent.value = ConsumableValue(RegisterAction.BackPress)
            }
        }
    }

    /**
     * A marker interface with no members. It only gives a type to the anonymous
     * duplicateCheckCallback object, whose flags and method are reached from inside this class.
     */
    interface DuplicateCheckCallback
}
