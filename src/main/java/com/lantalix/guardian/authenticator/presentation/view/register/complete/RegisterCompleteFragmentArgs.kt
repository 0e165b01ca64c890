/*
 * Holds the single required registerUser argument of the register-complete destination and
 * rebuilds it from a navigation Bundle. Equality, hashing and the string form are all based on
 * that one value.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.complete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

data class RegisterCompleteFragmentArgs(
  val registerUser: RegisterArgument
) : NavArgs {
  override fun toString(): String {
    return """RegisterCompleteFragmentArgs(registerUser=$registerUser)"""
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterCompleteFragmentArgs) return false
    if (registerUser != other.registerUser) return false
    return true
  }

  /**
   * The hash comes only from registerUser, matching equals, which compares nothing else.
   */
  override fun hashCode(): Int{
    var result = registerUser.hashCode()
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterCompleteFragmentArgs {
      // Sets the class loader so the app's own Parcelable or Serializable classes can be
      // unmarshalled from the bundle.
      bundle.setClassLoader(RegisterCompleteFragmentArgs::class.java.classLoader)
      val registerUser : RegisterArgument?
      if (bundle.containsKey("registerUser")) {
        // Checks the declared class, not the stored value, so a RegisterArgument that is neither
        // Parcelable nor Serializable fails here even when the key exists.
        if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          registerUser = bundle.get("registerUser") as RegisterArgument?
        } else {
          throw UnsupportedOperationException(RegisterArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value and a key that is absent both end in
        // IllegalArgumentException, so a built instance always holds a non-null argument.
        if (registerUser == null) {
          throw IllegalArgumentException("Argument \"registerUser\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registerUser\" is missing and does not have an android:defaultValue")
      }
      return RegisterCompleteFragmentArgs(registerUser)
    }
  }
}
