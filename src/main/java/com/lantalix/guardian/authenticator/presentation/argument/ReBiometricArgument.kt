/*
 * Parcelable biometric retry result: success flag, error code and message, defaulting to false, 0
 * and empty.
 */
package com.lantalix.guardian.authenticator.presentation.argument

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReBiometricArgument(
    var result: Boolean = false
    , var errorCode: Int = 0
    , var errorMessage: String = ""
) : Parcelable
