/*
 * Typed navigation arguments for the site web-view screen, with both clientKey and siteUrl
 * required as non-null strings. fromBundle validates a Bundle and builds the instance. The
 * fragment obtains it lazily through navArgs.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class SiteAccountWebViewFragmentArgs(
    val clientKey: String,
    val siteUrl: String
) : NavArgs{
    companion object {
        /**
         * JvmStatic exposes fromBundle as a static Java method, which navArgs looks up by
         * reflection.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SiteAccountWebViewFragmentArgs {
            // Unparcelling then uses this class's loader rather than whatever loader the bundle
            // carried.
            bundle.classLoader = SiteAccountWebViewFragmentArgs::class.java.classLoader
            val __clientKey : String
            // An absent key and a key mapped to null fail with different messages; for example, a
            // bundle holding clientKey = null throws the non-null message, not the missing one.
            if (bundle.containsKey("clientKey")) {
                __clientKey = bundle.getString("clientKey") ?:
                        throw IllegalArgumentException("Argument \"clientKey\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"clientKey\" is missing and does not have an android:defaultValue")
            }
            val __siteUrl : String
            if (bundle.containsKey("siteUrl")) {
                __siteUrl = bundle.getString("siteUrl") ?:
                        throw IllegalArgumentException("Argument \"siteUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"siteUrl\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both strings are present and non-null.
            return SiteAccountWebViewFragmentArgs(
                __clientKey,
                __siteUrl
            )
        }
    }
}
