/*
 * Holds the offline screen's action stream: three parameterless actions are wrapped in
 * ConsumableValue and published through LiveData that OfflineFragment observes and passes to its
 * navigation handler.
 */
package com.lantalix.guardian.authenticator.presentation.view.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class OfflineViewModel(val totpSecretKeyUseCase: GetTotpSecretKeyUseCase) : ViewModel() {
    sealed class OfflineViewAction {
        object MoveTotpCodeView : OfflineViewAction()
        object Refresh : OfflineViewAction()
        object NotTotpKey : OfflineViewAction()
    }

    /**
     * The LiveData starts with no value, so the fragment's observer gets nothing until a value is
     * set.
     */
    val viewActions = MutableLiveData<ConsumableValue<OfflineViewAction>>()
}
