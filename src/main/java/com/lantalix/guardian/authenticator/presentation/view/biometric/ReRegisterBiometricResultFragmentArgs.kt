/*
 * Reads the required reBiometric navigation argument out of a Bundle for
 * ReRegisterBiometricResultFragment. A missing key, an unsupported argument type or a null value
 * each raises an exception instead of producing an instance.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.ReBiometricArgument
import java.io.Serializable

data class ReRegisterBiometricResultFragmentArgs(val reBiometric: ReBiometricArgument) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReRegisterBiometricResultFragmentArgs {
            // The class loader is set before reading so the stored ReBiometricArgument can be
            // unmarshalled into this app's class.
            bundle.classLoader = ReRegisterBiometricResultFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("reBiometric")) {
                throw IllegalArgumentException("Required argument \"reBiometric\" is missing and does not have an android:defaultValue")
            }
            // The check is on the declared class, not the stored value, so it passes only when
            // ReBiometricArgument implements Parcelable or Serializable; the stored value is then
            // cast directly.
            val reBiometric =
                if (Parcelable::class.java.isAssignableFrom(ReBiometricArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(ReBiometricArgument::class.java)
                ) {
                    bundle.get("reBiometric") as ReBiometricArgument?
                } else {
                    throw UnsupportedOperationException(
                        "${ReBiometricArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            if (reBiometric == null) {
                throw IllegalArgumentException("Argument \"reBiometric\" is marked as non-null but was passed a null value.")
            }
            return ReRegisterBiometricResultFragmentArgs(reBiometric)
        }
    }
}
