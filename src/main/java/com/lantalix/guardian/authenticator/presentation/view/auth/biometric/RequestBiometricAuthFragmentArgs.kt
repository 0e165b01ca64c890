/*
 * Rebuilds the arguments for the biometric request screen from a navigation Bundle. The arguments
 * hold one required AuthArgument. fromBundle throws instead of returning when the key is missing,
 * holds null, or holds a type that cannot be stored in a Bundle.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import java.io.Serializable

/**
 * 생체인증 요청
 */
data class RequestBiometricAuthFragmentArgs(
    val authArgument: AuthArgument
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestBiometricAuthFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal AuthArgument with the app's own
            // classes.
            bundle.setClassLoader(RequestBiometricAuthFragmentArgs::class.java.classLoader)
            val __authArgument : AuthArgument?
            if (bundle.containsKey("authArgument")) {
                // A type that is neither Parcelable nor Serializable cannot come out of a Bundle,
                // so it is rejected with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AuthArgument::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    __authArgument = bundle.get("authArgument") as AuthArgument?
                } else {
                    throw UnsupportedOperationException(AuthArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-null.
                if (__authArgument == null) {
                    throw IllegalArgumentException("Argument \"authArgument\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"authArgument\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return RequestBiometricAuthFragmentArgs(__authArgument)
        }
    }
}
