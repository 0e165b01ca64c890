/*
 * Rebuilds the OTP verification screen's arguments from a Bundle. It reads the single required
 * "registerUser" entry and throws if the entry is absent, null, or of a type a Bundle cannot
 * carry.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

data class VerifyOtpFragmentArgs(
    val registerUser: RegisterArgument
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyOtpFragmentArgs {
            // Setting the class loader lets the stored RegisterArgument be unmarshalled with this
            // app's classes.
            bundle.classLoader = VerifyOtpFragmentArgs::class.java.classLoader
            val __registerUser : RegisterArgument?
            if (bundle.containsKey("registerUser")) {
                // The value is read only when RegisterArgument is Parcelable or Serializable; any
                // other type throws before the read.
                if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
                    __registerUser = bundle.get("registerUser") as RegisterArgument?
                } else {
                    throw UnsupportedOperationException(RegisterArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because the property is
                // non-null.
                if (__registerUser == null) {
                    throw IllegalArgumentException("Argument \"registerUser\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerUser\" is missing and does not have an android:defaultValue")
            }
            return VerifyOtpFragmentArgs(__registerUser)
        }
    }
}
