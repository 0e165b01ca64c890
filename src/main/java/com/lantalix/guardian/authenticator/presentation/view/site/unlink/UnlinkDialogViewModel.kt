/*
 * Holds the unlink dialog's outcome, since actions carries Success or CancelAction wrapped in a
 * ConsumableValue for the dialog fragment to observe and consume.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.unlink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class UnlinkDialogViewModel: ViewModel() {
    sealed class Action {
        object Success: Action()
        object CancelAction: Action()
    }
    val actions = MutableLiveData<ConsumableValue<Action>>()

}
