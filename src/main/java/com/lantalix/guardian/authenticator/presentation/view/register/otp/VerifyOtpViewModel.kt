/*
 * Holds the state of the OTP screen. The Task classes call its use cases, and their callbacks
 * report back through actionError, setLoading, setProgress and actions, which the view observes.
 * Construction starts a 30-minute countdown that writes a minutes-and-seconds text to timerText
 * every second until it reaches zero. onCleared cancels that countdown. mArgument is lateinit and
 * must be set before a verify callback succeeds, because the success path stores disposeToken in
 * it and sends it with OnComplete.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.SendOtpBySmsUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VerifyOtpByEmailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VerifyOtpBySmsUseCase
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerifyOtpViewModel(
    val sendOtpByEmailUseCase: SendOtpByEmailUseCase,
    val sendOtpBySmsUseCase: SendOtpBySmsUseCase,
    val verifyOtpByEmailUseCase: VerifyOtpByEmailUseCase,
    val verifyOtpBySmsUseCase: VerifyOtpBySmsUseCase,
    val resourcesProvider: ResourcesProvider
) : ViewModel() {

    /**
     * These are the events sent to the view through actions. IsLoading mirrors the loading flag,
     * and BackPress forwards the back button.
     */
    sealed class Action {
        data class OnError(val code: ResultCode.Local) : Action()
        data class OnComplete(val args: RegisterArgument) : Action()
        data class IsLoading(val loading: Boolean) : Action()
        object BackPress : Action()
    }

    /**
     * Reading or writing this before assignment throws UninitializedPropertyAccessException,
     * including from the verify callbacks.
     */
    lateinit var mArgument: RegisterArgument

    var email: String? = null
    var phoneNumber: String? = null
    var otpNumber: String? = null

    val timerText = MutableLiveData<String>()

    /**
     * postValue delivers the initial value later on the main thread, so reading it right after
     * construction can still return null.
     */
    val loading = MutableLiveData<Boolean>().apply { postValue(false) }
    val progress = MutableLiveData<Boolean>().apply { postValue(true) }
    val actions: MutableLiveData<ConsumableValue<Action>> = MutableLiveData()

    val backPress: OnBackPressClick

    /**
     * This can be called from any thread, since launch moves the post onto viewModelScope's
     * dispatcher.
     */
    fun actionError(code: ResultCode.Local) {
        viewModelScope.launch {
            actions.postValue(ConsumableValue(Action.OnError(code)))
        }
    }

    /**
     * Both values are assigned with .value, which LiveData allows only on the main thread;
     * launching on viewModelScope runs the block there. Both the flag and an IsLoading action are
     * emitted.
     */
    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            this@VerifyOtpViewModel.loading.value = loading
            actions.value = ConsumableValue(Action.IsLoading(loading))
        }
    }

    fun setProgress(show: Boolean) {
        viewModelScope.launch {
            progress.value = show
        }
    }

    /**
     * The init block below cancels this first Timer and replaces it before any task is scheduled
     * on it.
     */
    var timer: Timer = Timer()

    /**
     * Cancelling stops the countdown task from posting to timerText after the view model is
     * cleared.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    init {

        // 30 minute countdown, updated every second
        viewModelScope.launch(Dispatchers.IO)  {
            // The count starts at 1800 seconds. The first run fires at once with delay 0 and
            // decrements first, so the first text shows 29 minutes 59 seconds.
            var time = 30*60

            timer.cancel()
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        time--
                        val min = (time/60.0).toInt()
                        // For 1799, min is (1799/60.0).toInt() = 29 and sec is 1799 % 60 = 59.
                        val sec = time % 60
                        // padStart(2) pads with spaces, so 5 seconds shows as " 5". The unit
                        // labels come from string resources.
                        timerText.postValue("${min.toString().padStart(2)}${resourcesProvider.getStringResource(R.string.minute)} ${sec.toString().padStart(2)}${resourcesProvider.getStringResource(R.string.sec)}")
                        // The last tick shows 0 minutes 0 seconds and then cancels the timer,
                        // about 1800 seconds after the start.
                        if (time == 0) {
                            timer.cancel()
                        }
                    }
                }, 0, 1000)
            }
        }

        // Each back press posts a BackPress action, set with .value on viewModelScope's
        // dispatcher.
        backPress =  object : OnBackPressClick {
            override fun onBackPress() {
                viewModelScope.launch {
                    actions.value = ConsumableValue(Action.BackPress)
                }
            }
        }
    }
}
