/*
 * Builds the navigation action from the register-other screen to biometric choice, carrying
 * registerUser in a Bundle. The public factory returns a NavDirections whose arguments are written
 * under the same key that RegisterOtherFragmentArgs reads.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.other

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument

/**
 * The private constructor leaves the companion factory as the only way to obtain directions.
 */
class RegisterOtherFragmentDirections private constructor() {

    /**
     * Being a data class, two instances with equal registerUser values compare as equal.
     */
    private data class ActionRegisterOtherToRegisterBiometricChoice(val registerUser: RegisterArgument) : NavDirections {
        override fun getActionId(): Int = R.id.action_register_other_to_register_biometric_choice

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is written
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
                    result.putParcelable("registerUser", this.registerUser as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
                    result.putSerializable("registerUser", this.registerUser as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(RegisterArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Hides the private action class behind the NavDirections interface.
         */
        fun actionRegisterOtherToRegisterBiometricChoice(registerUser: RegisterArgument): NavDirections =
                ActionRegisterOtherToRegisterBiometricChoice(registerUser)
    }
}
