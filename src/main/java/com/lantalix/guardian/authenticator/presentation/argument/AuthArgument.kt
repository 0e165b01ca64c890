/*
 * Parcelable bundle of login outcome and follow-up routing fields, so the whole result can travel
 * between components in a Bundle or Intent.
 */
package com.lantalix.guardian.authenticator.presentation.argument

import android.os.Parcelable
import com.lantalix.guardian.authenticator.domain.constants.Constants
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only these constructor properties; the defaults describe a foreground
 * QR login, not yet successful, with error code 0 and no redirect.
 */
@Parcelize
data class AuthArgument (
    var loginResult: Boolean = false
    , var errorCode: Int = 0
    , var errorMessage: String = ""
    , var clientKey: String = ""
    , var qrId: String = ""
    , var isOtpAuth: Boolean = false
    , var isForeground: Boolean = true
    , var forceMfa: Boolean = false
    , var loginType: Constants.LoginTypes = Constants.LoginTypes.QR
    , var isRedirectAction: Boolean = false
    , var redirectAction: Constants.RedirectActionTypes = Constants.RedirectActionTypes.AuthHistory
    , var viewType: Int = 0
) : Parcelable
