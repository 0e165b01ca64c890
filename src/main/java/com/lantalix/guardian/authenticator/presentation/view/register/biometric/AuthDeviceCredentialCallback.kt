package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import timber.log.Timber

internal class AuthDeviceCredentialCallback(
    private val fragment: RegisterBiometricChoiceFragment,
    private val argument: RegisterArgument,
) : SdkResponseCallback<AuthBiometricResponse> {
    override fun onFailed(result: ErrorResult?) {
        // Navigation runs on the UI thread whatever thread the SDK calls back on, and is skipped
        // if the fragment is detached by then.
        fragment.activity?.runOnUiThread {
            with(fragment) {
                // On failure the completion screen gets a RegisterArgument marked BIOMETRIC_FAILED
                // (its failure page), and the ErrorResult is not passed on.
                findNavController().navigate(
                    RegisterBiometricChoiceFragmentDirections.actionBiometricChoiceToRegisterComplete(
                        RegisterArgument(isBiometric = ResultCode.Local.BIOMETRIC_FAILED)
                    )
                )
            }
        }
    }

    override fun onSuccess(dataObject: AuthBiometricResponse?) {
        // Any other type, or null, throws here before any navigation.
        dataObject as AuthBiometricResponse
        Timber.d("authDeviceCredentialUseCase onSuccess")

        fragment.activity?.runOnUiThread {
            with(fragment) {
                findNavController().navigate(
                    RegisterBiometricChoiceFragmentDirections.actionBiometricChoiceToRegisterComplete(
                        argument
                    )
                )
            }
        }

    }

}
