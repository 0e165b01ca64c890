/*
 * Reads the dialog's required type argument back out of a fragment arguments bundle and fails at
 * once instead of falling back to a default.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes
import java.io.Serializable

data class DevicePermissionDialogFragmentArgs(
    val type: PermissionTypes
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DevicePermissionDialogFragmentArgs {
      // The class loader is set so that a custom Parcelable or Serializable value can be rebuilt
      // from the bundle.
      bundle.classLoader = DevicePermissionDialogFragmentArgs::class.java.classLoader
      val __type : PermissionTypes?
      if (bundle.containsKey("type")) {
        // The type is accepted only if it is Parcelable or Serializable. The cast then throws
        // ClassCastException if some other type is stored under the key.
        if (Parcelable::class.java.isAssignableFrom(PermissionTypes::class.java) ||
            Serializable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          __type = bundle.get("type") as PermissionTypes?
        } else {
          throw UnsupportedOperationException(PermissionTypes::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is, and both
        // throw IllegalArgumentException.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return DevicePermissionDialogFragmentArgs(__type)
    }
  }
}
