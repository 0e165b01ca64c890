/*
 * Rebuilds the fragment's navigation argument from a Bundle. fromBundle reads the required
 * registerUser entry and throws rather than returning a partial object. It reads back what the
 * Directions class's getArguments writes under the same key.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

data class RegisterBiometricChoiceFragmentArgs(
  val registerUser: RegisterArgument
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterBiometricChoiceFragmentArgs {
      // Setting the class loader first lets the Bundle unparcel the app's own RegisterArgument
      // class.
      bundle.classLoader = RegisterBiometricChoiceFragmentArgs::class.java.classLoader
      val __registerUser : RegisterArgument?
      if (bundle.containsKey("registerUser")) {
        // A missing key or a null value throws IllegalArgumentException. A type that is neither
        // Parcelable nor Serializable throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          __registerUser = bundle.get("registerUser") as RegisterArgument?
        } else {
          throw UnsupportedOperationException(RegisterArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__registerUser == null) {
          throw IllegalArgumentException("Argument \"registerUser\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registerUser\" is missing and does not have an android:defaultValue")
      }
      return RegisterBiometricChoiceFragmentArgs(__registerUser)
    }
  }
}
