/*
 * Describes the action from re-registration to the result screen, carrying a ReBiometricArgument
 * under the key "reBiometric". The fragment builds ActionReBiometricToResult directly, while the
 * companion factory returns the same object typed as NavDirections.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.ReBiometricArgument
import java.io.Serializable

class ReRegisterBiometricFragmentDirections private constructor() {
    data class ActionReBiometricToResult(val reBiometric: ReBiometricArgument) : NavDirections {
        override fun getActionId(): Int = R.id.action_re_biometric_to_result

        override fun getArguments(): Bundle
                = Bundle().apply {
            // Parcelable is checked first, so a class that implements both interfaces is stored
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(ReBiometricArgument::class.java)) {
                putParcelable("reBiometric", this@ActionReBiometricToResult.reBiometric as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReBiometricArgument::class.java)) {
                putSerializable("reBiometric", this@ActionReBiometricToResult.reBiometric as Serializable)
            } else {
                // This is thrown only when getArguments is called, not when the action is
                // constructed.
                throw UnsupportedOperationException(ReBiometricArgument::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun actionReBiometricToResult(reBiometric: ReBiometricArgument): NavDirections =
            ActionReBiometricToResult(reBiometric)
    }
}
