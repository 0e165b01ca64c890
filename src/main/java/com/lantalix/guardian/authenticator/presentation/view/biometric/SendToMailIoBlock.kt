/*
 * Sends an OTP to email through the use case and maps the outcome to an action. It posts
 * SuccessSend only for a non-null response with rtCode 0. It posts Failed for a callback failure,
 * for any other response, or for an exception thrown by the call itself.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SendOtpResponse

internal class SendToMailIoBlock(private val viewModel: BiometricOtpVerifyViewModel, private val params: HashMap<String, Any>) {
     fun execute() {
        // Loading goes up before the call. The finally block lowers it again as soon as execute
        // returns, on both the normal path and the exception path.
        try {
            viewModel.setLoading(true)
            viewModel.sendOtpByEmailUseCase.execute(params, object : SdkResponseCallback<SendOtpResponse>{
                override fun onFailed(result: ErrorResult?) {
                    viewModel.setLoading(false)
                    viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                }

                override fun onSuccess(value: SendOtpResponse?) {
                    val response = value as SendOtpResponse?
                    if (response != null && response.rtCode == 0) {
                        viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.SuccessSend)
                    } else {
                        viewModel.setLoading(false)
                        viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                    }
                }
            })

        } catch (e: Exception) {
            viewModel.setLoading(false)
            viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
        }finally {
            viewModel.setLoading(false)
        }
    }
}
