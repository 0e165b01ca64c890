/*
 * A Runnable that takes the choice fragment to the register-complete screen with a new
 * RegisterArgument whose isBiometric holds ResultCode.Local.BIOMETRIC_FAILED.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument

class BiometricFailedNavigator(
    val fragment: RegisterBiometricChoiceFragment,
    val kind: Int
): Runnable{

    // Every kind navigates the same way
    override fun run() {

        // findNavController throws IllegalStateException if the fragment has no NavController, so
        // run must happen while the fragment is attached.
        val navController = fragment.findNavController()

        // Only isBiometric is set below; every other field keeps its default.
        val argument = RegisterArgument()

        argument.isBiometric = ResultCode.Local.BIOMETRIC_FAILED

        val action = RegisterBiometricChoiceFragmentDirections.actionBiometricChoiceToRegisterComplete(argument)

        navController.navigate(action)

    }

}
