/*
 * Parcelable carrier for an OTP type, its data and contact details, each defaulting to empty.
 */
package com.lantalix.guardian.authenticator.presentation.argument

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BiometricOtpArgument(
    var otpType: String = ""
    , var otpData : String = ""
    , var email: String = ""
    , var phoneNum: String = ""
) : Parcelable
