/*
 * Rebuilds the fragment's typed navigation argument from a Bundle, throwing on every failure
 * instead of returning a partial result.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lantalix.guardian.authenticator.presentation.argument.SiteLinkArgument
import java.io.Serializable

data class SiteAccountFragmentArgs(
    val siteLink: SiteLinkArgument
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SiteAccountFragmentArgs {
            // The bundle needs this class loader to rebuild the custom argument class.
            bundle.classLoader = SiteAccountFragmentArgs::class.java.classLoader
            val __siteLink : SiteLinkArgument?
            if (bundle.containsKey("siteLink")) {
                // Checked against the class itself, so a type that is neither Parcelable nor
                // Serializable fails here even when a value is present.
                if (Parcelable::class.java.isAssignableFrom(SiteLinkArgument::class.java) ||
                        Serializable::class.java.isAssignableFrom(SiteLinkArgument::class.java)) {
                    __siteLink = bundle.get("siteLink") as SiteLinkArgument?
                } else {
                    throw UnsupportedOperationException(SiteLinkArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected.
                if (__siteLink == null) {
                    throw IllegalArgumentException("Argument \"siteLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"siteLink\" is missing and does not have an android:defaultValue")
            }
            // Every other path has thrown by now, so `__siteLink` is non-null here.
            return SiteAccountFragmentArgs(__siteLink)
        }
    }
}
