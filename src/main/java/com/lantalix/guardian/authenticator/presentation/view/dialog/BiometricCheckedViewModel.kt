/*
 * Holds the biometric-checked dialog's answer in a LiveData of Action. onChecked and onClose each
 * set that value from a viewModelScope coroutine, inside onMain.
 */
package com.lantalix.guardian.authenticator.presentation.view.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.presentation.utils.onMain
import kotlinx.coroutines.launch

class BiometricCheckedViewModel : ViewModel() {

    /**
     * Checked hands true back to the previous screen, Close hands false.
     */
    sealed class Action {
        object Checked : Action()
        object Close : Action()
    }

    val action = MutableLiveData<Action>()

    fun onChecked() {
        viewModelScope.launch { onMain { action.value = Action.Checked } }
    }

    fun onClose() {
        viewModelScope.launch { onMain { action.value = Action.Close } }
    }
}
