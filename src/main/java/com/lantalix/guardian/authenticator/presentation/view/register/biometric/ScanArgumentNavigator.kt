/*
 * A Runnable that sends the scan fragment to the register-complete screen with a RegisterArgument
 * supplied by the caller.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument

class ScanArgumentNavigator(
    val fragment: RegisterBiometricScanFragment,
    val argument: RegisterArgument,
    val kind: Int
): Runnable{

    // Every kind navigates the same way
    override fun run() {

        val navController = fragment.findNavController()

        // The argument is passed exactly as it was given to the constructor.
        val action = RegisterBiometricScanFragmentDirections.actionRegisterBiometricScanToRegisterComplete(argument)

        navController.navigate(action)
    }

}
