/*
 * Builds the navigation action from the biometric scan screen to the register-complete screen. It
 * stores the RegisterArgument under "registerUser", the same key that
 * RegisterBiometricScanFragmentArgs.fromBundle reads.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

class RegisterBiometricScanFragmentDirections private constructor() {
  data class ActionRegisterBiometricScanToRegisterComplete(
    val registerUser: RegisterArgument
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_biometric_scan_to_register_complete

    /**
     * The casts below get past the compiler only because isAssignableFrom guards them at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          result.putParcelable("registerUser", this.registerUser as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          result.putSerializable("registerUser", this.registerUser as Serializable)
        } else {
          throw UnsupportedOperationException(RegisterArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers only see the action id and the bundle.
     */
    fun actionRegisterBiometricScanToRegisterComplete(registerUser: RegisterArgument): NavDirections =
        ActionRegisterBiometricScanToRegisterComplete(registerUser)
  }
}
