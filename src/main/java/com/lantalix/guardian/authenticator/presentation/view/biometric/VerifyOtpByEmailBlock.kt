/*
 * Runs email OTP verification and turns the SDK callback into a progress flag plus an action for
 * the screen. Loading goes up just before the call and comes down right after execute returns. The
 * callbacks themselves only change progress.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.VerifyOtpResponse

/**
 * Checks an email OTP. Success needs a non-null response, rtCode 0 and data.result true. A
 * null response or a non-zero rtCode posts Failed.
 */
internal class VerifyOtpByEmailBlock(private val viewModel: BiometricOtpVerifyViewModel, private val params: HashMap<String, Any>) {
    fun execute() {
        viewModel.setLoading(true)
        viewModel.verifyOtpByEmailUseCase.execute(params, object : SdkResponseCallback<VerifyOtpResponse> {
            override fun onFailed(result: ErrorResult?) {
                viewModel.setProgress(false)
                viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)

            }

            override fun onSuccess(value: VerifyOtpResponse?) {
                val response = value as VerifyOtpResponse?
                if (response != null){
                    if (response.rtCode == 0) {
                        // Progress stays true on SuccessVerify. Every failure branch sets it to
                        // false, including the case where rtCode is 0 but data.result is false.
                        if (response.data.result){
                            viewModel.setProgress(true)
                            viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.SuccessVerify)
                        }else{
                            viewModel.setProgress(false)
                            viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                        }

                    } else {
                        viewModel.setProgress(false)
                        viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                    }
                } else {
                    viewModel.setProgress(false)
                    viewModel.actions.postValue(BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed)
                }
            }

        })
        // Runs as soon as execute returns, not from inside a callback.
        viewModel.setLoading(false)
    }
}
