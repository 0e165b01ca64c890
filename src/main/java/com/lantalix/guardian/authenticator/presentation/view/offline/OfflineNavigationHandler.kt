/*
 * Turns offline view-model actions into UI effects: Refresh opens the splash screen, NotTotpKey
 * shows a toast, and MoveTotpCodeView checks for a stored user and then opens a biometric or
 * device-credential prompt according to that user's authType. The TOTP screen opens only from a
 * success callback. A failed prompt shows a toast. The class has the function type that
 * ConsumableValue.consume takes, so the fragment passes a new instance for each event.
 */
package com.lantalix.guardian.authenticator.presentation.view.offline

import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class OfflineNavigationHandler(private val fragment: OfflineFragment) :
    (ConsumableValue<OfflineViewModel.OfflineViewAction>, OfflineViewModel.OfflineViewAction) -> Unit {
    override fun invoke(
        event: ConsumableValue<OfflineViewModel.OfflineViewAction>,
        action: OfflineViewModel.OfflineViewAction
    ) {
        // The branches cover the three OfflineViewAction objects.
        when (action) {
            is OfflineViewModel.OfflineViewAction.Refresh -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_offline_to_splash))
            }

            is OfflineViewModel.OfflineViewAction.NotTotpKey -> {
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.message_totp_key_empty), Toast.LENGTH_SHORT).show()
            }

            is OfflineViewModel.OfflineViewAction.MoveTotpCodeView -> {
                // With no stored user no prompt is opened, and the toast at the bottom of this
                // branch is shown instead.
                if (fragment.getUserUseCase.getUser() != null) {
                    // authType is compared with the values of Constants.AuthTypes; for example, a
                    // value equal to DEVICE_CREDENTIAL.value picks the device-credential prompt,
                    // and any value matching neither case falls through to the biometric prompt in
                    // else.
                    when (fragment.getUserUseCase.getUser()!!.authType) {
                        Constants.AuthTypes.BIOMETRIC.value -> {
                            // Each callback switches back with runOnUiThread before it navigates
                            // or shows a toast; requireActivity and requireContext throw if the
                            // fragment is detached when the callback arrives.
                            fragment.authBiometricUseCase.authenticate(fragment.requireActivity(),
                                object : SdkResponseCallback<AuthBiometricResponse> {
                                    override fun onSuccess(response: AuthBiometricResponse?) {
                                        // The inner Runnable runs straight away inside the
                                        // UI-thread block, so the move to the TOTP screen happens
                                        // on the main thread.
                                        fragment.requireActivity().runOnUiThread { Runnable { fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_offline_to_totp)) }.run() }
                                    }
                                    override fun onFailed(result: ErrorResult?) {
                                        // On failure the dialog stays open with a generic toast;
                                        // the ErrorResult is not shown.
                                        fragment.requireActivity().runOnUiThread(Runnable { Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.biometric_auth_failed), Toast.LENGTH_SHORT).show() })
                                    }
                                })
                        }
                        // The device-credential path uses the same callback shape and the same
                        // failure message as the biometric path.
                        Constants.AuthTypes.DEVICE_CREDENTIAL.value -> {
                            fragment.authDeviceCredentialUseCase.authDeviceCredential(fragment.requireActivity(),
                                object : SdkResponseCallback<AuthBiometricResponse> {
                                    override fun onSuccess(response: AuthBiometricResponse?) {
                                        fragment.requireActivity().runOnUiThread { Runnable { fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_offline_to_totp)) }.run() }
                                    }
                                    override fun onFailed(result: ErrorResult?) {
                                        fragment.requireActivity().runOnUiThread(Runnable { Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.biometric_auth_failed), Toast.LENGTH_SHORT).show() })
                                    }
                                })
                        }
                        else -> {
                            // This fallback repeats the biometric case for authType values that
                            // match neither constant.
                            fragment.authBiometricUseCase.authenticate(fragment.requireActivity(),
                                object : SdkResponseCallback<AuthBiometricResponse> {
                                    override fun onSuccess(response: AuthBiometricResponse?) {
                                        fragment.requireActivity().runOnUiThread { Runnable { fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_offline_to_totp)) }.run() }
                                    }
                                    override fun onFailed(result: ErrorResult?) {
                                        fragment.requireActivity().runOnUiThread(Runnable { Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.biometric_auth_failed), Toast.LENGTH_SHORT).show() })
                                    }
                                })
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.message_totp_user_empty), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
