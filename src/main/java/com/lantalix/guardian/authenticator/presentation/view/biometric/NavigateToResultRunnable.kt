/*
 * Runnable that, when run, sends the given fragment's nav controller to the result destination
 * with the ReBiometricArgument as its navigation argument; kind picks a branch of the when, and
 * each branch issues the same action with that argument.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.presentation.argument.ReBiometricArgument

class NavigateToResultRunnable(
    private val fragment:ReRegisterBiometricFragment,
    private val argument:ReBiometricArgument,
    private val kind:Int
) :Runnable{
    override fun run() {
        when (kind) {
            0 -> {
                fragment.findNavController().navigate(
                    ReRegisterBiometricFragmentDirections.actionReBiometricToResult(argument)
                )
            }
            else ->{
                fragment.findNavController().navigate(
                    ReRegisterBiometricFragmentDirections.actionReBiometricToResult(argument)
                )
            }
        }

    }

}
