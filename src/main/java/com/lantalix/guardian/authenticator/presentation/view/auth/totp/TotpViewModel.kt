/*
 * Supplies the code screen's state. A java.util.Timer counts down the seconds left in the current
 * wall-clock minute and posts the remaining time as text. At each minute boundary, and on every
 * restart, a coroutine fetches the secret key, asks the SDK for a code, and splits it across six
 * LiveData fields. The back-press handler emits BackPress through actions. Clearing the view model
 * cancels the timer.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.totp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.usecase.auth.GetAuthTotpCodeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class TotpViewModel(
    val getTotpSecretKeyUseCase: GetTotpSecretKeyUseCase,
    val getAuthTotpCodeUseCase: GetAuthTotpCodeUseCase,
    var resourcesProvider: ResourcesProvider
) : ViewModel() {

    val digit1 = MutableLiveData<String>()
    val digit2 = MutableLiveData<String>()
    val digit3 = MutableLiveData<String>()
    val digit4 = MutableLiveData<String>()
    val digit5 = MutableLiveData<String>()
    val digit6 = MutableLiveData<String>()
    var timerText = MutableLiveData<String>() //남은 시간 표시

    /**
     * Replaced on every restart, so only one ticking timer exists at a time.
     */
    var timer = Timer()

    val actions = MutableLiveData<TotpAction>()

    /**
     * 백버튼 클릭 리스너
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            // The launch runs on viewModelScope's main dispatcher, where setValue must be called.
            viewModelScope.launch {
                actions.setValue(TotpAction.BackPress)
            }
        }
    }

    fun restartTimer() {
        timer.cancel()
        val now = System.currentTimeMillis()
        val secondFormat = Date(now)
        val secondSdf = SimpleDateFormat("ss").format(secondFormat)
        // For example, at 12:00:45 the format yields "45" and the countdown starts at 15. The
        // first tick shows 14.
        var second = 60 - (secondSdf.toInt())

        val timerTask = object : TimerTask() {
            override fun run() {
                // This runs on the timer's background thread, which is why postValue is used here.
                second--

                val minute: Int = (second / 60.0).toInt()
                val displaySecond: Int = second % 60

                timerText.postValue("${minute.toString().padStart(2, '0')}${resourcesProvider.getStringResource(R.string.minute)} ${displaySecond.toString().padStart(2, '0')}${resourcesProvider.getStringResource(R.string.sec)}")
                if (second == 0) {
                    timer.cancel()
                    // Re-entering reads the wall clock again, so the countdown resyncs to the next
                    // minute.
                    restartTimer()
                }
            }
        }

        val newTimer = Timer()
        // A zero delay makes the first tick run at once, with later ticks every 1000 ms.
        newTimer.schedule(timerTask, 0, 1000)
        timer = newTimer

        // This fetch also runs from the timer thread through the recursive call. Launching in
        // viewModelScope moves the setValue calls onto the main thread.
        viewModelScope.launch {
            val secretKey = getTotpSecretKeyUseCase.execute()
            val authCode = BsaSdk.getInstance().getSdkService().getTotpCode(secretKey)
            // The substring calls throw if the code has fewer than six characters.
            digit1.setValue(authCode.substring(0, 1))
            digit2.setValue(authCode.substring(1, 2))
            digit3.setValue(authCode.substring(2, 3))
            digit4.setValue(authCode.substring(3, 4))
            digit5.setValue(authCode.substring(4, 5))
            digit6.setValue(authCode.substring(5, 6))
        }
    }

    override fun onCleared() {
        // Stops the background ticks so the task no longer touches this view model.
        timer.cancel()
        super.onCleared()
    }

    /**
     * The sealed type limits the screen's actions to the listed objects.
     */
    sealed class TotpAction {
        object BackPress : TotpAction()
    }
}
