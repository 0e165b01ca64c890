/*
 * Holds the result screen's state and runs its auto-close countdown on a java.util.Timer
 * background thread. The fragment sets mArgument and calls startTimer, and each tick posts the
 * remaining seconds. When the count reaches zero, it posts one Navigate action for the observer to
 * consume.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import java.util.Timer
import kotlin.concurrent.timer

class RequestAuthResultViewModel : ViewModel() {
    lateinit var mArgument: AuthArgument
    val navigateActions = MutableLiveData<ConsumableValue<NavigateAction>>()
    val remainingSeconds = MutableLiveData<Int>()
    val dismissState = MutableLiveData<Boolean>()
    val timerEnabled = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    var timer: Timer = Timer()

    // Counts down from five seconds once per second, then requests navigation
    fun startTimer() {
        // Trace: 5 is posted at once, then 4, 3, 2, 1 and 0 are posted one second apart. At 0 the
        // timer stops and Navigate is posted about five seconds after the start.
        var remainTime = 5
        remainingSeconds.postValue(remainTime)
        timer.cancel()
        // postValue is needed because the tick runs on the timer's thread, not the main thread.
        timer = timer(initialDelay = 1000L, period = 1000L) {
            remainTime--
            remainingSeconds.postValue(remainTime)
            if (remainTime == 0) {
                // By the first tick the property already holds the Timer returned by timer(), so
                // this stops the current countdown.
                timer.cancel()
                navigateActions.postValue(ConsumableValue(NavigateAction.Navigate))
            }
        }
    }

    override fun onCleared() {
        // Stops the timer thread so it posts nothing after the view model is cleared.
        timer.cancel()
        super.onCleared()
    }

    sealed class NavigateAction {
        object Navigate : NavigateAction()
    }

    sealed class TimerAction {
        data class Time(val remainTime: Int) : TimerAction()
    }

}
