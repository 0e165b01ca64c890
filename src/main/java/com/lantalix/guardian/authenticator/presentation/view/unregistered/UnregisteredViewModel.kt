/*
 * Holds the unregistered screen's actions as a sealed set and exposes them through a LiveData,
 * which the fragment observes.
 */
package com.lantalix.guardian.authenticator.presentation.view.unregistered

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class UnregisteredViewModel : ViewModel() {

    sealed class Action {
        object ActionSingUp : Action()
        object ActionDeviceRegister : Action()
        object Close : Action()
    }

    /**
     * Nothing in this class sets a value; any holder of the view model can post one.
     */
    val actions: MutableLiveData<ConsumableValue<Action>> = MutableLiveData()

}
