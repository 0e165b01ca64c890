/*
 * Carries the notice dialog's only event, CancelAction, in a LiveData of ConsumableValue; nothing
 * in this class sets that value.
 */
package com.lantalix.guardian.authenticator.presentation.view.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class NoticePreparingViewModel : ViewModel() {

    sealed class Action {
        object CancelAction : Action()
    }

    val action = MutableLiveData<ConsumableValue<Action>>()
}
