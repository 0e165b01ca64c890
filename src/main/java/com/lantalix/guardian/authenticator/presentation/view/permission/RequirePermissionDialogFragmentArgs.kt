/*
 * Rebuilds the required-permission dialog's single argument, a Constants.PermissionTypes under the
 * key "type", from a navigation Bundle. fromBundle fails fast: a missing key or a null value
 * throws IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.domain.constants.Constants
import java.io.Serializable

data class RequirePermissionDialogFragmentArgs(
    val type: Constants.PermissionTypes
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequirePermissionDialogFragmentArgs {
            // The class loader is set before any read so the bundle can rebuild the app's own
            // types from its parcel.
            bundle.classLoader = RequirePermissionDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            } else {
                val type: Constants.PermissionTypes?
                if (Parcelable::class.java.isAssignableFrom(Constants.PermissionTypes::class.java)) {
                    // A stored value of some other type fails this cast with ClassCastException
                    // rather than the messages below.
                    type = bundle.get("type") as Constants.PermissionTypes?
                    if (type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    } else {
                        return RequirePermissionDialogFragmentArgs(type)
                    }
                } else if (Serializable::class.java.isAssignableFrom(Constants.PermissionTypes::class.java)) {
                    type = bundle.get("type") as Constants.PermissionTypes?
                    if (type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    } else {
                        return RequirePermissionDialogFragmentArgs(type)
                    }
                } else {
                    throw UnsupportedOperationException(Constants.PermissionTypes::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
