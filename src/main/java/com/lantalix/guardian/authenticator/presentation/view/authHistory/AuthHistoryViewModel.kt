/*
 * Holds the state of the authentication history screen, kept as LiveData for observers.
 * getAuthHistory hands loading to GetAuthHistoryTask, which reads the three public use cases. The
 * task then writes historyItems and hasNextPage and posts outcomes through setActionError.
 * backPress is the hook for views and turns a press into a BackPress action on the same
 * actionEvents stream.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.domain.model.user.AuthHistory
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.GetAuthHistoryUseCase
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

class AuthHistoryViewModel constructor(
    val getAuthHistoryUseCase: GetAuthHistoryUseCase,
    val getAuthTokenUseCase : GetAuthTokenUseCase,
    val clearAuthTokenUseCase: ClearAuthTokenUseCase
) : ViewModel() {
    /**
     * Carries one-off outcomes: a missing token, an empty or failed load, or a back press.
     * Observers see only the latest value.
     */
    val actionEvents: MutableLiveData<AuthHistoryAction> = MutableLiveData()
    val historyItems: MutableLiveData<ArrayList<AuthHistory>> = MutableLiveData<ArrayList<AuthHistory>>()

    /**
     * GetAuthHistoryTask sets this from the page flag of the last non-empty successful load. It
     * stays false until then.
     */
    var hasNextPage = false

    sealed class AuthHistoryAction {
        object NotAuthToken  : AuthHistoryAction()
        object Empty  : AuthHistoryAction()
        data class Error(val errorCode: Int): AuthHistoryAction()
        object BackPress : AuthHistoryAction()
    }

    /**
     * Each call builds a new task and runs it at once, passing page and size unchanged to the
     * history use case.
     */
    fun getAuthHistory(page: Int, size: Int) = GetAuthHistoryTask(this, page, size).run()

    /**
     * Launching on viewModelScope does the write on the main thread, where LiveData.value must be
     * set, so callers on other threads can use this.
     */
    fun setActionError(action : AuthHistoryAction) {
        viewModelScope.launch {
            actionEvents.value = action
        }
    }

    private fun onBackPress() {
        viewModelScope.launch {
            actionEvents.value = AuthHistoryAction.BackPress
        }
    }

    /**
     * Forwards to the private onBackPress, so a press from any view holding this object becomes a
     * BackPress action.
     */
    val backPress: OnBackPressClick = object : OnBackPressClick {
        override fun onBackPress() {
            this@AuthHistoryViewModel.onBackPress()
        }
    }
}
