/*
 * Declares the two outcomes of the deregister confirmation dialog and the LiveData that carries
 * them, wrapped in ConsumableValue, to DeregisterDialogFragment.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class DeregisterDialogViewModel : ViewModel() {

    sealed class Action {
        object Success : Action()
        object CancelAction : Action()
    }

    val actionLiveData = MutableLiveData<ConsumableValue<Action>>()

}
