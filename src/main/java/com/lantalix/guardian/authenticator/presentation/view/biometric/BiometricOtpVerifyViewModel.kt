/*
 * Backs an OTP screen that sends a one-time code by email or SMS, verifies the entered code and
 * shows a countdown. Each send or verify call builds a one-shot block that runs the matching use
 * case and reports back through actions, loading and progress. The blocks post actions from
 * callback threads with postValue. setLoading and setProgress instead set their values inside
 * viewModelScope on the main thread. The countdown starts in init, lives in the timer field and is
 * cancelled in onCleared.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpBySmsUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VerifyOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VerifyOtpBySmsUseCase
import com.lantalix.guardian.authenticator.presentation.argument.BiometricOtpArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class BiometricOtpVerifyViewModel(
    val verifyOtpByEmailUseCase: VerifyOtpByEmailUseCase,
    val verifyOtpBySmsUseCase: VerifyOtpBySmsUseCase,
    val sendOtpByEmailUseCase: SendOtpByEmailUseCase,
    val sendOtpBySmsUseCase: SendOtpBySmsUseCase,
    var resourcesProvider: ResourcesProvider
) : ViewModel() {

    lateinit var mArgument: BiometricOtpArgument
    var mOtpType: String = ""
    var mEmail: String = ""
    var mPhoneNumber: String = ""
    var otpCode: String? = null
    /**
     * startTimer replaces this instance during init, so it is never scheduled, only cancelled.
     */
    var timer = Timer()
    var timerText = MutableLiveData<String>()
    sealed class BiometricOtpVerifyAction {
        object SuccessSend : BiometricOtpVerifyAction()
        object SuccessVerify : BiometricOtpVerifyAction()
        object Failed : BiometricOtpVerifyAction()
        object MinLength : BiometricOtpVerifyAction()
        object Empty : BiometricOtpVerifyAction()
        object BackPress : BiometricOtpVerifyAction()
    }


    val actions: MutableLiveData<BiometricOtpVerifyAction> = MutableLiveData()
    /**
     * Seeded with postValue, so observers receive the initial false on a later main-thread pass
     * rather than at construction.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        postValue(false)
    }

    val progress: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        postValue(true)
    }

    init {
        startTimer()
    }
    /**
     * Callable from any thread, because the launch moves the assignment onto viewModelScope's main
     * dispatcher, where setting value is allowed.
     */
    internal fun setLoading(isLoading: Boolean) {
        viewModelScope.launch {
            loading.value = isLoading
        }
    }

    fun verifyOtpByEmail(params: HashMap<String, Any>) = VerifyOtpByEmailBlock(this, params).execute()

    fun verifyOtpBySms(params: HashMap<String, Any>) = VerifyOtpBySmsBlock(this, params).execute()

    fun sendToMail(params: HashMap<String, Any>) = SendToMailIoBlock(this, params).execute()

    fun sendToSms(params: HashMap<String, Any>) = SendToSmsIoBlock(this, params).execute()

    fun setProgress(isProgress: Boolean) {
        viewModelScope.launch {
            progress.value = isProgress
        }
    }

    /**
     * Cancels whatever timer the field held and swaps in a new one that ticks every second,
     * starting from 1800. The first tick fires at once and decrements the count to 1799. 1799 /
     * 60.0 truncates to 29 and 1799 % 60 is 59, and each part is padded with spaces to two
     * characters.
     */
    fun startTimer() {
        var count: Int = 1800
        val timer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                count--
                // 30-minute countdown shown as minutes and seconds, updated every second
                timerText.postValue((count / 60.0).toInt().toString().padStart(2) + resourcesProvider.getStringResource(R.string.minute) + " " +
                        (count % 60).toString().padStart(2) + resourcesProvider.getStringResource(R.string.sec));
                // By this point the field holds this task's timer, so the countdown stops after it
                // shows 0 minutes and 0 seconds.
                if (count == 0) {
                    this@BiometricOtpVerifyViewModel.timer.cancel()
                }
            }
        }

        timer.schedule(timerTask, 0,1000)
        this@BiometricOtpVerifyViewModel.timer.cancel()
        this@BiometricOtpVerifyViewModel.timer = timer

    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }


    /**
     * Turns a back press from the view into a BackPress action, which is set on the main thread.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                actions.value = BiometricOtpVerifyAction.BackPress
            }
        }
    }
}
