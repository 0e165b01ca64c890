/*
 * Turns each RegisterAction emitted for the user registration screen into an effect on
 * RegisterUserFragment. The possible effects are popping the back stack, blocking touches while
 * loading, opening the country code picker, moving on to OTP verification, or showing an error
 * snackbar. The fragment passes an instance to ConsumableValue.consume from its actionEvent
 * observer. It therefore runs while the fragment's view exists and relies on the fragment's
 * binding and viewModel being ready.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.setScreenTouchDisabled
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

/**
 * Implemented as a function type so that an instance can be handed straight to consume.
 */
class ActionConsumer(private val fragment: RegisterUserFragment) : (ConsumableValue<RegisterAction>, RegisterAction) -> Unit {
    override fun invoke(value: ConsumableValue<RegisterAction>, action: RegisterAction) {
        when (action) {
            is RegisterAction.ClearVerify -> {}

            is RegisterAction.BackPress -> {
                fragment.findNavController().popBackStack()
            }

            is RegisterAction.IsLoading -> {
                // Touches stay disabled while action.loading is true and are re-enabled by a later
                // IsLoading that carries false.
                fragment.requireActivity().setScreenTouchDisabled(action.loading)
            }

            is RegisterAction.OnProcess -> {
                // Only the country code click is acted on; every other process code is ignored.
                when(action.code) {
                    ResultCode.Local.CLICK_COUNTRY_CODE -> {
                        fragment.findNavController().navigateSafely(
                            RegisterUserFragmentDirections.actionRegisterCountryCode(fragment.viewModel.countryCode.value.toString())
                        )
                    }
                    else -> {}
                }
            }

            is RegisterAction.OnComplete -> {
                // The register type is written onto the argument object itself before navigating,
                // so the OTP screen receives USER inside it.
                action.args.registerType = Constants.RegisterType.USER

                fragment.findNavController().navigateSafely(
                    RegisterUserFragmentDirections.actionRegisterUserToVerifyOtp(action.args)
                )
            }

            is RegisterAction.OnError -> {
                // Only UNKNOWN_ERROR shows a message; other error codes produce no visible effect.
                when(action.code) {
                    ResultCode.Local.UNKNOWN_ERROR -> {
                        showSnackBar(
                            fragment.requireContext(),
                            layout = fragment.binding.layoutMain,
                            type = Constants.SnackBarTypes.Failed,
                            message = fragment.requireContext().getString(R.string.message_unknown_error)
                        )
                    }
                    else -> {}
                }
            }

            else -> {}
        }
    }
}
