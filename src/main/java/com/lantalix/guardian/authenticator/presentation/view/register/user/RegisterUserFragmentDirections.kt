/*
 * Builds the NavDirections for the two navigation actions leaving the user-registration screen.
 * Each data class pairs a navigation action id with a Bundle that carries its single argument. The
 * companion factories return these objects typed as NavDirections. The outer class has a private
 * constructor and only acts as a namespace.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

class RegisterUserFragmentDirections private constructor() {
  data class ActionRegisterCountryCode(
    public val countryCode: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_register_country_code

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The bundle key must match the argument name that the destination reads.
        result.putString("countryCode", this.countryCode)
        return result
      }
  }

  data class ActionRegisterUserToVerifyOtp(
    public val registerUser: RegisterArgument
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_register_user_to_verify_otp

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on RegisterArgument's class each time the bundle is built, and Parcelable
        // is tried before Serializable. If the class implements neither, this method throws
        // UnsupportedOperationException, while constructing the direction still succeeds.
        if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          result.putParcelable("registerUser", this.registerUser as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          result.putSerializable("registerUser", this.registerUser as Serializable)
        } else {
          throw UnsupportedOperationException("${RegisterArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionRegisterCountryCode(countryCode: String): NavDirections =
        ActionRegisterCountryCode(countryCode)

    public fun actionRegisterUserToVerifyOtp(registerUser: RegisterArgument): NavDirections =
        ActionRegisterUserToVerifyOtp(registerUser)
  }
}
