/*
 * Gives the help layout a back-press callback. The callback posts Action.BackPress into actions,
 * which HelpFragment observes to navigate up.
 */
package com.lantalix.guardian.authenticator.presentation.view.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

class HelpViewModel : ViewModel() {
    val actions = MutableLiveData<Action>()
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                // viewModelScope runs on the main dispatcher, and setValue must be called on the
                // main thread.
                actions.setValue(Action.BackPress)
            }
        }
    }

    sealed class Action {
        object BackPress : Action()
    }
}
