/*
 * A Runnable that passes the given RegisterArgument unchanged from the choice fragment to the
 * register-complete screen through the generated navigation direction.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument

class ChoiceArgumentNavigator(
    val fragment: RegisterBiometricChoiceFragment,
    val args: RegisterArgument,
    val kind: Int
): Runnable{

    // Every kind navigates the same way
    override fun run() {

        // This throws IllegalStateException when the fragment is not hosted by a NavController.
        val navController = fragment.findNavController()

        val action = RegisterBiometricChoiceFragmentDirections.actionBiometricChoiceToRegisterComplete(args)

        navController.navigate(action)

    }

}
