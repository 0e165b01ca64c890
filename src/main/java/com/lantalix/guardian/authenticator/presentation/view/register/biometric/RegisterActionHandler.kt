/*
 * Turns each RegisterAction from the choice screen into work. A completed choice starts the
 * matching SDK use case with a callback that navigates to the completion screen when the SDK
 * answers. An error navigates there directly. Progress actions and any other action are ignored.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import androidx.navigation.fragment.findNavController

internal class RegisterActionHandler(
    private val fragment: RegisterBiometricChoiceFragment,
) : (ConsumableValue<RegisterAction>, RegisterAction) -> Unit {


    override fun invoke(token: ConsumableValue<RegisterAction>, action: RegisterAction) {
        when (action) {
            is RegisterAction.OnProcess -> {

            }

            is RegisterAction.OnComplete -> {
                // BIOMETRIC registers a biometric and PASSWORD_PATTERN authenticates with the
                // device credential. Any other authType falls back to biometric registration. Each
                // callback gets action.args to pass on when it succeeds.
                when (action.args.authType) {
                    Constants.BiometricType.BIOMETRIC.value -> {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when the action arrives.
                        fragment.registerBiometricUseCase(
                            fragment.requireActivity(),
                            RegisterBiometricCallback(fragment, action.args)
                        )
                    }
                    Constants.BiometricType.PASSWORD_PATTERN.value -> {
                        fragment.authDeviceCredentialUseCase(
                            fragment.requireActivity(),
                            AuthDeviceCredentialCallback(fragment, action.args)
                        )
                    }
                    else -> {
                        fragment.registerBiometricUseCase(
                            fragment.requireActivity(),
                            RegisterBiometricCallback(fragment, action.args)
                        )
                    }
                }
            }

            is RegisterAction.OnError -> {
                with(fragment) {
                    findNavController().navigate(
                        RegisterBiometricChoiceFragmentDirections.actionBiometricChoiceToRegisterComplete(
                            RegisterArgument().apply {
                                // The error screen gets a fresh RegisterArgument carrying only the
                                // action's code, not the original arguments.
                                isBiometric = action.code
                            }
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
