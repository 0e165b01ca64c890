/*
 * Builds the navigation requests that leave the OTP verification screen, one class per
 * destination. Each request carries the RegisterArgument under the key "registerUser". The
 * companion factories return them typed as NavDirections, and the navigation controller reads
 * getActionId to choose the action and getArguments to fill the destination's Bundle.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

/**
 * The private constructor means this class only groups the direction types and factories and is
 * never instantiated.
 */
class VerifyOtpFragmentDirections private constructor() {
  data class ActionVerifyOtpToRegisterBiometricScan(
    val registerUser: RegisterArgument
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_verify_otp_to_register_biometric_scan

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. A type implementing neither throws UnsupportedOperationException when the
        // arguments are requested.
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

  data class ActionVerifyOtpToRegisterOther(
    val registerUser: RegisterArgument
  ) : NavDirections {
    /**
     * Carries the same payload as the biometric scan action; only the action id differs.
     */
    override fun getActionId(): Int = R.id.action_verify_otp_to_register_other

    override fun getArguments(): Bundle {
      @Suppress("CAST_NEVER_SUCCEEDS")

        val result = Bundle()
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
     * Both factories return the base NavDirections type, so callers never depend on the concrete
     * action class.
     */
    fun actionVerifyOtpToRegisterBiometricScan(registerUser: RegisterArgument):
        NavDirections = ActionVerifyOtpToRegisterBiometricScan(registerUser)

    fun actionVerifyOtpToRegisterOther(registerUser: RegisterArgument): NavDirections =
        ActionVerifyOtpToRegisterOther(registerUser)
  }
}
