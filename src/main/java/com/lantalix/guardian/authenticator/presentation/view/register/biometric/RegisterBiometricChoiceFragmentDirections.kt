/*
 * Builds the navigation action from the biometric choice screen to register completion. It carries
 * the RegisterArgument under the registerUser key that the Args class reads back.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get an action.
 */
class RegisterBiometricChoiceFragmentDirections private constructor() {
  data class ActionBiometricChoiceToRegisterComplete(
    val registerUser: RegisterArgument
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_biometric_choice_to_register_complete

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that is both is stored with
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
     * Callers get the NavDirections interface, so the concrete data class stays hidden behind the
     * action id and Bundle.
     */
    fun actionBiometricChoiceToRegisterComplete(registerUser: RegisterArgument): NavDirections =
        ActionBiometricChoiceToRegisterComplete(registerUser)
  }
}
