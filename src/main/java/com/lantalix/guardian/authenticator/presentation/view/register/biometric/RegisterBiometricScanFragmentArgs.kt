/*
 * Rebuilds the scan screen's navigation argument from a Bundle that holds a single "registerUser"
 * entry. fromBundle first checks that the key exists, then that RegisterArgument is Parcelable or
 * Serializable, then that the stored value is not null, and throws at the first check that fails.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

data class RegisterBiometricScanFragmentArgs(
    val registerUser: RegisterArgument
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterBiometricScanFragmentArgs {
            // Sets the bundle's class loader to the app's loader so the stored RegisterArgument
            // can be unmarshalled.
            bundle.classLoader = RegisterBiometricScanFragmentArgs::class.java.classLoader
            val registerUser : RegisterArgument?
            if (bundle.containsKey("registerUser")) {
                // Tests the declared class, not the stored value, so every bundle gets the same
                // result.
                if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
                    registerUser = bundle.get("registerUser") as RegisterArgument?
                } else {
                    throw UnsupportedOperationException(RegisterArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case.
                if (registerUser == null) {
                    throw IllegalArgumentException("Argument \"registerUser\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerUser\" is missing and does not have an android:defaultValue")
            }
            return RegisterBiometricScanFragmentArgs(registerUser)
        }
    }
}
