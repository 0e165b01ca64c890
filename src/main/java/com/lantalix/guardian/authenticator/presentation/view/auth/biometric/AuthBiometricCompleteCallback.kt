/*
 * Handles the SDK's answer to a biometric completeAuth call and turns it into a BiometricAction
 * posted on the view model's actionLiveData. On failure it starts cancelAuth and posts Failed. On
 * success it either posts Complete at once or, for the OTP, APP and OTP_VIEW login types, first
 * fetches the auth result and saves the SDK access token before posting Complete. All state it
 * reads or writes lives on the passed view model, whose mArgument must already be set when success
 * arrives.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.biometric

import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.sdk.response.AuthCancelResponse
import com.evnorio.bsa.sdk.response.AuthCompleteResponse
import com.evnorio.bsa.sdk.response.AuthResultResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.BiometricAction
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The view model supplies the use cases, the argument and the LiveData this callback writes to;
 * the callback keeps no state of its own.
 */
class AuthBiometricCompleteCallback(
    val viewModel: RequestBiometricAuthViewModel
) : SdkResponseCallback<AuthCompleteResponse> {

    override fun onFailed(authFailed: ErrorResult) {
        Timber.d("authCompleteUseCase onFailed")
        // 인증 실패
        viewModel.authCancelUseCase.cancelAuth(object : SdkResponseCallback<AuthCancelResponse> {
            override fun onSuccess(response: AuthCancelResponse?) {
            }
            override fun onFailed(error: ErrorResult?) {}
        })
        viewModel.viewModelScope.launch {
            // A missing errorMessage is passed on as an empty one.
            viewModel.actionLiveData.postValue(BiometricAction.Failed(authFailed.errorCode, authFailed.errorMessage.orEmpty()))
        }
    }

    override fun onSuccess(response: AuthCompleteResponse?) {
        Timber.d("authCompleteUseCase onSuccess")
        /*
        인증 생체 결과 받기
         */
        val loginType = viewModel.mArgument.loginType
        // Only these three login types take the extra auth-result round trip; any other login type
        // goes to the else branch and posts Complete straight away.
        if (loginType == Constants.LoginTypes.OTP || loginType == Constants.LoginTypes.APP || loginType == Constants.LoginTypes.OTP_VIEW) {
            /*
            토크 인증 결과 받기
             */
            val authResultCallback = object : SdkResponseCallback<AuthResultResponse> {
                override fun onSuccess(response: AuthResultResponse?) {
                    // 현재 authToken을 저장한다.
                    val token = SdkUtil.getAccessToken()
                    viewModel.saveAuthTokenUseCase.repository.saveAuthToken(token)

                    viewModel.viewModelScope.launch {
                        try {
                            viewModel.actionLiveData.postValue(
                                BiometricAction.Complete(viewModel.mArgument)
                            )
                        } catch (e: Exception) {
                            Timber.d("biometricComplete %s", e.toString())
                        }
                    }

                }

                // Logged, and Failed is posted so the screen gets an outcome.
                override fun onFailed(error: ErrorResult?) {
                    Timber.d("authResultUseCase failed : %s", error?.errorCode)
                    // A null error posts nothing, so in that case no Failed action reaches the
                    // screen.
                    if (error != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.actionLiveData.postValue(BiometricAction.Failed(error.errorCode, error.errorMessage.orEmpty()))
                        }
                    }
                }
            }
            viewModel.authResultUseCase.getAuthResult(authResultCallback)

        } else {
            viewModel.viewModelScope.launch {
                try {
                    viewModel.actionLiveData.postValue(
                        BiometricAction.Complete(viewModel.mArgument)
                    )
                } catch (e: Exception) {
                    Timber.d("biometricComplete %s", e.toString())
                }
            }
        }
    }

}
