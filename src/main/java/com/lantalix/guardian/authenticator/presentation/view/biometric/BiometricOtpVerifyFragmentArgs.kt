/*
 * Rebuilds the verify screen's navigation argument from a Bundle and requires a non-null
 * BiometricOtpArgument under the key "biometricOtp". fromBundle is the only entry point. It sets
 * the class loader, then checks that the key is present, that the type can be stored in a Bundle,
 * and that the value is non-null, and it throws on the first check that fails.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.BiometricOtpArgument
import java.io.Serializable

data class BiometricOtpVerifyFragmentArgs(

    val biometricOtp: BiometricOtpArgument

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricOtpVerifyFragmentArgs {
            // Setting the class loader before reading lets the Bundle unmarshal the custom
            // argument class when the value is fetched.
            bundle.setClassLoader(BiometricOtpVerifyFragmentArgs::class.java.getClassLoader())
            val __biometricOtp : BiometricOtpArgument?
            if (bundle.containsKey("biometricOtp")) {
                // This test depends only on the class, so every bundle gets the same outcome; an
                // unsupported type throws even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(BiometricOtpArgument::class.java) || Serializable::class.java.isAssignableFrom(BiometricOtpArgument::class.java)) {
                    __biometricOtp = bundle.get("biometricOtp") as BiometricOtpArgument?
                } else {
                    throw UnsupportedOperationException(BiometricOtpArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just as a missing key is.
                if (__biometricOtp == null) {
                    throw IllegalArgumentException("Argument \"biometricOtp\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biometricOtp\" is missing and does not have an android:defaultValue")
            }
            return BiometricOtpVerifyFragmentArgs(__biometricOtp)
        }
    }
}
