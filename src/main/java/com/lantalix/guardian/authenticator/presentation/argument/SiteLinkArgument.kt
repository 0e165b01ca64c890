/*
 * Parcelable site-link state keyed by client key; link and verify flags start false, token empty.
 */
package com.lantalix.guardian.authenticator.presentation.argument

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SiteLinkArgument (
    var clientKey: String = ""
    , var linked: Boolean = false
    , var isVerify: Boolean = false
    , var siteToken: String = ""
) : Parcelable
