/*
 * Holds the required countryCode navigation argument for the country code dialog. fromBundle
 * builds it from a Bundle and throws IllegalArgumentException when the key is absent or holds
 * null.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class CountryCodeDialogFragmentArgs(
    val countryCode: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeDialogFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = CountryCodeDialogFragmentArgs::class.java.classLoader
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
                if (__countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            return CountryCodeDialogFragmentArgs(__countryCode)
        }
    }
}
