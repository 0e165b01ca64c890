/*
 * A Runnable that sends the scan fragment to the register-complete screen, forwarding the
 * registerUser argument the fragment itself received.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.navigation.fragment.findNavController

class ScanCompleteNavigator(
    val fragment: RegisterBiometricScanFragment,
    val kind: Int
): Runnable{

    // Every kind navigates the same way
    override fun run() {

        val navController = fragment.findNavController()

        // This is read when run is called, not when the navigator is built.
        val registerArgument = fragment.args.registerUser

        val action = RegisterBiometricScanFragmentDirections.actionRegisterBiometricScanToRegisterComplete(registerArgument)

        navController.navigate(action)
    }

}
