/*
 * Rebuilds the result screen's required AuthArgument from a navigation Bundle. fromBundle first
 * sets the bundle's class loader so the stored object can be unmarshalled. It then requires the
 * key "authArgument" to be present and non-null, and throws IllegalArgumentException in either
 * failing case.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import java.io.Serializable

data class RequestAuthResultFragmentArgs(
  val authArgument: AuthArgument
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RequestAuthResultFragmentArgs {
      bundle.classLoader = RequestAuthResultFragmentArgs::class.java.classLoader
      val __authArgument : AuthArgument?
      if (bundle.containsKey("authArgument")) {
        // Only the declared type is checked here, so if a stored value is of a different type, the
        // cast below throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(AuthArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthArgument::class.java)) {
          __authArgument = bundle.get("authArgument") as AuthArgument?
        } else {
          throw UnsupportedOperationException(AuthArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__authArgument == null) {
          throw IllegalArgumentException("Argument \"authArgument\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"authArgument\" is missing and does not have an android:defaultValue")
      }
      return RequestAuthResultFragmentArgs(__authArgument)
    }
  }
}
