/*
 * Holds the auth type the user has saved and the one currently selected on screen, and submits a
 * change through UpdateAuthTypeUseCase. The saved value is read once at construction and seeds
 * authTypeLiveData. setAuthType changes only the selection, and onChange compares the two before
 * calling the SDK. Results come back through an SDK callback and are posted to actionLiveData as
 * an AuthTypeAction, which AuthTypeObserver turns into a snackbar, a toast or navigation.
 */
package com.lantalix.guardian.authenticator.presentation.view.authType

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SetAuthTypeResponse
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.user.UpdateAuthTypeUseCase
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

class AuthTypeViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val saveUserUseCase: SaveUserUseCase,
    private val updateAuthTypeUseCase: UpdateAuthTypeUseCase,
    private val clearAuthTokenUseCase: ClearAuthTokenUseCase
): ViewModel() {
    private var authType: Int
    val authTypeLiveData = MutableLiveData<Int>()

    val actionLiveData = MutableLiveData<AuthTypeAction>()

    init {
        this@AuthTypeViewModel.authType = getUserUseCase.getUser().authType
        authTypeLiveData.value = authType
    }

    /**
     * Failed carries the SDK error code so the observer can choose both the message and the
     * destination.
     */
    sealed class AuthTypeAction {
        object Success : AuthTypeAction()
        object Cancel : AuthTypeAction()
        object NotAuthToken : AuthTypeAction()

        data class Failed(val errorCode: Int) : AuthTypeAction()
    }

    /**
     * Bound to back presses. Posting Cancel makes the observer call navigateUp without contacting
     * the SDK.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                actionLiveData.postValue(AuthTypeAction.Cancel)
            }
        }
    }

    fun setAuthType(authType: Int) {
        // Uses setValue, so it must be called on the main thread, unlike the callbacks below,
        // which use postValue.
        authTypeLiveData.value = authType
    }

    fun onChange() {
        val value = authTypeLiveData.value
        if (value == null || this@AuthTypeViewModel.authType != value) {
            // Without a non-empty access token no request is sent. NotAuthToken is posted instead,
            // and the observer shows it as a toast before navigating up.
            if (getAuthTokenUseCase.getAccessToken().isNotEmpty()) {
                viewModelScope.launch {
                    updateAuthTypeUseCase(
                        authTypeLiveData.value!!,
                        object : SdkResponseCallback<SetAuthTypeResponse> {
                            override fun onSuccess(result: SetAuthTypeResponse?) {
                                // Only a non-null response with rtCode 0 counts as success, and
                                // the new selection is then written into the stored user. Any
                                // other response posts nothing, so the screen stays as it is.
                                result as SetAuthTypeResponse?
                                if (result != null && result.rtCode == 0) {
                                    val user = getUserUseCase.getUser()
                                    user.authType = authTypeLiveData.value!!
                                    saveUserUseCase.with(user)
                                    actionLiveData.postValue(AuthTypeAction.Success)
                                }
                            }

                            override fun onFailed(ErrorResult: ErrorResult?) {
                                // Token 만료
                                if (
                                    ErrorResult?.errorCode == 2105
                                    || ErrorResult?.errorCode == 2106
                                    || ErrorResult?.errorCode == 2107)
                                {
                                    // The token is cleared before Failed is posted, so it is
                                    // already gone when the observer navigates to the registered
                                    // main screen.
                                    clearAuthTokenUseCase()
                                }
                                actionLiveData.postValue(AuthTypeAction.Failed(ErrorResult?.errorCode!!))
                            }
                        }
                    )
                }
            } else {
                actionLiveData.postValue(AuthTypeAction.NotAuthToken)
            }
        }
    }
}
