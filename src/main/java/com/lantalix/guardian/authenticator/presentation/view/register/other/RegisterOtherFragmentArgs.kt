/*
 * Rebuilds the required registerUser argument from a navigation Bundle. fromBundle accepts the
 * bundle only if the key is present, the argument type is Parcelable or Serializable, and the
 * stored value is non-null; otherwise it throws. The key string must match the one
 * RegisterOtherFragmentDirections writes.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.other

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument

data class RegisterOtherFragmentArgs(
  val registerUser: RegisterArgument
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterOtherFragmentArgs {
            // Setting the class loader lets a parcelled RegisterArgument resolve to its class when
            // the bundle is read.
            bundle.setClassLoader(RegisterOtherFragmentArgs::class.java.classLoader)
            val __registerUser : RegisterArgument?
            if (bundle.containsKey("registerUser")) {
                // This check runs only when the key exists. If it fails, the result is an
                // UnsupportedOperationException rather than an IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
                    __registerUser = bundle.get("registerUser") as RegisterArgument?
                } else {
                    throw UnsupportedOperationException(RegisterArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null under the key is rejected, so the non-null property always
                // holds a value.
                if(__registerUser == null) {
                    throw IllegalArgumentException("Argument \"registerUser\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // No default exists, so a bundle without the key cannot produce args.
                throw IllegalArgumentException("Required argument \"registerUser\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return RegisterOtherFragmentArgs(__registerUser)
        }
    }
}
