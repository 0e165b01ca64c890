/*
 * Drives a screen that shows a one-time code fetched from the BSA SDK, split into six digit
 * LiveData fields, with a one-minute countdown. getAuthTopCode requests the code, fills otpCode
 * and the digits, starts the timer and reports the outcome through action. The timer thread
 * updates timerText and, at zero, hides progress and cancels the code on the server. otpCode and
 * timer are shared state: the back-press handler, deleteOtpNumber and the countdown all cancel
 * using the current otpCode, and deleteOtpNumber stops whichever Timer was created last.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.OtpCancelResponse
import com.evnorio.bsa.sdk.response.OtpGenerateResponse
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthOtpCancelUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.GetAuthOtpCodeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class ViewOtpCodeViewModel(
    getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getAuthOtpCodeUseCase: GetAuthOtpCodeUseCase,
    private val authOtpCancelUseCase: AuthOtpCancelUseCase,
    private val clearAuthTokenUseCase: ClearAuthTokenUseCase,
    private var resourcesProvider: ResourcesProvider,
) : ViewModel() {
    /**
     * Written from the Timer thread, so it is only updated with postValue.
     */
    var timerText = MutableLiveData<String>()

    /**
     * One-shot outcome for the view to react to: Complete, Failed or Close.
     */
    val action = MutableLiveData<AuthOtpAction>()

    /**
     * Starts as true, so the spinner shows until the countdown ends or setProgress changes it.
     */
    val progress = MutableLiveData<Boolean>().apply { postValue(true) }

    /**
     * Empty until a code arrives; the countdown skips its server cancel while it is blank.
     */
    var otpCode = ""

    val digit1 = MutableLiveData<String>()
    val digit2 = MutableLiveData<String>()
    val digit3 = MutableLiveData<String>()
    val digit4 = MutableLiveData<String>()
    val digit5 = MutableLiveData<String>()
    val digit6 = MutableLiveData<String>()

    /**
     * Requests cancellation of the current code and closes the screen right away, without waiting
     * for the SDK callback; either callback result is discarded.
     */
    val backPress = object: OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                BsaSdk.getInstance().sdkService.cancelOtp(otpCode, object :SdkResponseCallback<OtpCancelResponse>{
                    override fun onSuccess(result: OtpCancelResponse?) {
                        val response: OtpCancelResponse? = result as OtpCancelResponse?
                    }
                    override fun onFailed(result: ErrorResult?) {

                    }
                })
                action.value = AuthOtpAction.Close
            }
        }
    }

    /**
     * Replaced each time a new code is fetched, because a cancelled java.util.Timer cannot be
     * scheduled again.
     */
    var timer = Timer()

    /**
     * Launched in viewModelScope, whose main dispatcher lets it set value directly instead of
     * posting.
     */
    fun setProgress(show: Boolean) {
        viewModelScope.launch {
            progress.value = show
        }
    }

    /**
     * Stops the countdown and cancels the shown code on the server; the result is ignored.
     */
    fun deleteOtpNumber() {
        timer.cancel()
        BsaSdk.getInstance().sdkService.cancelOtp(otpCode, object : SdkResponseCallback<OtpCancelResponse> {
            override fun onSuccess(result: OtpCancelResponse?) {}
            override fun onFailed(result: ErrorResult?) {}
        })
    }

    /**
     * Only an rtCode of 0 with non-null data counts as success. Any other rtCode becomes Failed
     * with that code, and an SDK failure becomes Failed with its errorCode.
     */
    fun getAuthTopCode() {
        viewModelScope.launch {
            BsaSdk.getInstance().sdkService.getAuthOtpCode(object : SdkResponseCallback<OtpGenerateResponse> {
                override fun onSuccess(result: OtpGenerateResponse?) {
                    val response: OtpGenerateResponse? = result as OtpGenerateResponse?
                    if (response?.rtCode == 0) {
                        response.data?.let {
                            val totalSeconds = 60
                            var secondsRemaining = totalSeconds

                            timer = Timer()

                            // counts down once per second; the OTP is cancelled when it reaches zero
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    // Decremented before display, so the first tick, which runs at
                                    // once, shows 59 seconds, and the sixtieth tick reaches 0.
                                    secondsRemaining -= 1

                                    // Minutes come from secondsRemaining / 60 and seconds from the
                                    // remainder, both zero-padded; 59 gives "00", the minute
                                    // string, a space, "59" and the sec string.
                                    timerText.postValue(
                                        "${(secondsRemaining / 60.0).toInt().toString().padStart(2, '0')}"+resourcesProvider.getStringResource(R.string.minute)+" "+"${(secondsRemaining % 60).toString().padStart(2, '0')}"+resourcesProvider.getStringResource(R.string.sec))

                                    if (secondsRemaining == 0) {
                                        timer.cancel()

                                        // progress is set through the main dispatcher because this
                                        // code runs on the Timer thread.
                                        viewModelScope.launch {
                                            progress.value = false
                                        }
                                        viewModelScope.launch {
                                            // By the time the count reaches zero, otpCode has been
                                            // assigned below, so the code that was shown is the
                                            // one cancelled.
                                            if (otpCode.isNotBlank()) {
                                                BsaSdk.getInstance().sdkService.cancelOtp(otpCode, object :SdkResponseCallback<OtpCancelResponse>{
                                                    override fun onSuccess(result: OtpCancelResponse?) {
                                                        val response: OtpCancelResponse? = result as OtpCancelResponse?
                                                    }
                                                    override fun onFailed(result: ErrorResult?) {

                                                    }
                                                })
                                            }
                                        }

                                    }
                                }
                            }, 0, 1000)

                            otpCode = response.data.toString()

                            // Expects data to hold at least six characters; each digit field
                            // receives one character, in order.
                            digit1.value = response.data.substring(0 until 1)
                            digit2.value = response.data.substring(1 until 2)
                            digit3.value = response.data.substring(2 until 3)
                            digit4.value = response.data.substring(3 until 4)
                            digit5.value = response.data.substring(4 until 5)
                            digit6.value = response.data.substring(5 until 6)

                            // Posted only after otpCode and the digits are set, so observers find
                            // the code already in place.
                            action.postValue(AuthOtpAction.Complete(otpCode = response.data))
                        }
                    } else {
                        action.postValue(AuthOtpAction.Failed(errorCode = response?.rtCode!!))
                    }
                }

                override fun onFailed(result: ErrorResult?) {
                    // For errorCode 2105, 2106 or 2107, the stored auth token is cleared before
                    // Failed is posted.
                    if (result?.errorCode == 2105 || result?.errorCode == 2106 || result?.errorCode == 2107) {
                        clearAuthTokenUseCase(Unit)
                    }
                    action.postValue(AuthOtpAction.Failed(result?.errorCode!!))
                }
            })
        }
    }

    /**
     * Outcomes consumed by the view: Complete carries the code, Failed carries an rtCode or SDK
     * errorCode, and Close ends the screen after a back press.
     */
    sealed class AuthOtpAction {
        data class Complete(
            val otpCode: String
        ) : AuthOtpAction()

        data class Failed(
            val errorCode: Int
        ) : AuthOtpAction()

        object Close : AuthOtpAction()
    }

}
