/*
 * Drives the outcome of a biometric authentication request through injected SDK use cases and
 * reports it as BiometricAction values on actionLiveData. authBiometricComplete hands the work to
 * AuthBiometricCompleteCallback, which reads this object's use cases and mArgument. authFailed
 * reports a failure raised by the caller. Callers must assign mArgument before success can be
 * reported, and they observe actionLiveData for Complete or Failed.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthCancelResponse
import com.evnorio.bsa.sdk.response.AuthCompleteResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthCancelUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthCompleteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthResultUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAuthTokenUseCase
import com.lantalix.guardian.authenticator.presentation.action.BiometricAction
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestBiometricAuthViewModel constructor(
    val authCompleteUseCase: AuthCompleteUseCase,
    val authResultUseCase: AuthResultUseCase,
    val authCancelUseCase: AuthCancelUseCase,
    val saveAuthTokenUseCase: SaveAuthTokenUseCase
) : ViewModel() {
    /**
     * This is the single outcome channel, shared with AuthBiometricCompleteCallback. Values are
     * set with postValue, so if two arrive before the main thread delivers them, observers see
     * only the later one.
     */
    var actionLiveData = MutableLiveData<BiometricAction>()

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, which the success
     * path of AuthBiometricCompleteCallback would hit.
     */
    lateinit var mArgument: AuthArgument

    /**
     * Passes true to completeAuth, where authFailed passes false; the outcome is reported later
     * through the callback.
     */
    fun authBiometricComplete() = authCompleteUseCase.completeAuth(true, AuthBiometricCompleteCallback(this))

    /**
     * Both outcomes of completeAuth(false) end the same way. cancelAuth is started, and Failed
     * is posted without waiting for the cancel result. Failed always carries the caller's
     * errorCode and errorMessage, never the SDK's error.
     */
    fun authFailed(errorCode: Int, errorMessage: String) {
        Timber.d("authFailed %s", errorCode)
        authCompleteUseCase.completeAuth(false, object :
            SdkResponseCallback<AuthCompleteResponse> {
            override fun onSuccess(response: AuthCompleteResponse?) {
                authCancelUseCase.cancelAuth(object : SdkResponseCallback<AuthCancelResponse>{
                    override fun onSuccess(response: AuthCancelResponse?) {
                    }
                    override fun onFailed(error: ErrorResult?) {}
                })
                // Launched on viewModelScope, so once the view model is cleared the post no longer
                // runs.
                viewModelScope.launch {
                    actionLiveData.postValue(BiometricAction.Failed(errorCode, errorMessage))
                }
            }

            override fun onFailed(error: ErrorResult?) {
                authCancelUseCase.cancelAuth(object : SdkResponseCallback<AuthCancelResponse>{
                    override fun onSuccess(response: AuthCancelResponse?) {
                    }
                    override fun onFailed(error: ErrorResult?) {}
                })
                viewModelScope.launch {
                    actionLiveData.postValue(BiometricAction.Failed(errorCode, errorMessage))
                }
            }
        })
    }

}
