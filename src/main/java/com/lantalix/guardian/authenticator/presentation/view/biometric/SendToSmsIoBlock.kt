/*
 * Follows the same flow as the email send but uses the SMS use case. It raises loading, runs the
 * send and turns the callback into SuccessSend or Failed, and an exception from the call also
 * posts Failed. Neither callback clears loading itself, so only the catch and finally blocks lower
 * it.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SendOtpResponse

internal class SendToSmsIoBlock(private val viewModel: BiometricOtpVerifyViewModel, private val params: HashMap<String, Any>) {

    fun execute() {
        try {
            viewModel.setLoading(true)
            viewModel.sendOtpBySmsUseCase.execute(params, object : SdkResponseCallback<SendOtpResponse>{
                // This callback leaves loading alone and relies on the finally block below to
                // clear it.
                override fun onFailed(result: ErrorResult?) {
                    viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                }

                override fun onSuccess(value: SendOtpResponse?) {
                    // Only rtCode 0 posts SuccessSend. A null response or any other code posts
                    // Failed.
                    val response = value as SendOtpResponse?
                    if (response != null && response.rtCode == 0) {
                        viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.SuccessSend)
                    } else {
                        viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                    }
                }
            })

        } catch (e: Exception) {
            viewModel.setLoading(false)
            viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
        }finally {
            // Runs once the use case call returns, whether it returned normally or threw.
            viewModel.setLoading(false)
        }
    }

}
