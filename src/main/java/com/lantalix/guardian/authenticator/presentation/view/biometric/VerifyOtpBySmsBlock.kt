/*
 * Runs SMS OTP verification and maps the callback to an action. SuccessVerify is posted only when
 * the response is non-null, rtCode is 0 and data.result is true. Every other outcome posts Failed.
 * Unlike the email block, it clears loading inside each callback and never touches progress.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.VerifyOtpResponse

internal class VerifyOtpBySmsBlock(private val viewModel: BiometricOtpVerifyViewModel, val params: HashMap<String, Any>) {
     fun execute() {
        viewModel.setLoading(true)
        viewModel.verifyOtpBySmsUseCase.execute(params, object : SdkResponseCallback<VerifyOtpResponse> {
            // Clears loading itself here, because nothing after the use case call lowers it on
            // this path.
            override fun onFailed(result: ErrorResult?) {
                viewModel.setLoading(false)
                viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)

            }

            override fun onSuccess(value: VerifyOtpResponse?) {
                // Loading is lowered first, so every outcome below ends with the indicator off,
                // whether it succeeds or fails.
                viewModel.setLoading(false)
                val response = value as VerifyOtpResponse?
                 if (response != null){
                     // A non-zero rtCode posts a failure action.
                     if (response.rtCode == 0) {
                         // An rtCode of 0 alone is not enough, because data.result must also be
                         // true.
                         if (response.data.result){
                             viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.SuccessVerify)
                         }else{
                             viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                         }

                     } else {
                         viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                     }
                 } else {
                     viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                 }
            }

        })
        // Progress is cleared in the callbacks once the verification completes.
    }
}
