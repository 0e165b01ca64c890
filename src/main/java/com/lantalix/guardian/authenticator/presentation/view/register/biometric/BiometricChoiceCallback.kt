/*
 * Turns a failed answer from the SDK's biometric check into a register action on the view model.
 * Codes 9003 and 9004 become error actions. Code 9005 stores the current step as the argument's
 * auth type and posts completion with that argument. The view model's init wrapper drops 9005
 * before it reaches this callback.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import timber.log.Timber

class BiometricChoiceCallback(
    private val viewModel: RegisterBiometricChoiceViewModel
) : SdkResponseCallback<AuthBiometricResponse> {


    override fun onFailed(result: ErrorResult?) {
        Timber.d("hasNewBiometricEnrolled onFailed : %s", result!!.errorCode)
        when (result.errorCode) {
            9003 -> {
                viewModel.postError(ResultCode.Local.BIOMETRIC_NOT_SUPPORT_HARDWARE)
            }
            9004 -> {
                viewModel.postError(ResultCode.Local.BIOMETRIC_NOT_ENROLLED_DEVICE)
            }
            // 생체에 대한 등록여부
            9005 -> {
                // currentStep starts at 3 in the view model, so unless it has changed, authType
                // becomes 3. mArgument is lateinit, so it must be assigned before this runs.
                viewModel.mArgument.authType = viewModel.currentStep.value!!
                viewModel.actions.value = ConsumableValue(
                    RegisterAction.OnComplete(
                        args = viewModel.mArgument
                    )
                )
            }
            else -> {
                // Any other code leaves actions untouched, so the screen gets nothing beyond the
                // debug log.
                return
            }
        }
    }

    override fun onSuccess(data: AuthBiometricResponse?) {
    }
}
