/*
 * Parcelable set of registration inputs, from contact details and tokens to the register type and
 * biometric state, passed along in a Bundle or Intent.
 */
package com.lantalix.guardian.authenticator.presentation.argument

import android.os.Parcelable
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import kotlinx.parcelize.Parcelize

/**
 * Defaults select device registration with biometrics supported and BIOMETRIC_SUCCESS; every
 * property is a var, so any holder can change it after creation.
 */
@Parcelize
data class RegisterArgument(
    var otpType: String = ""
    , var email: String = ""
    , var phoneNumber: String = ""
    , var disposeToken: String = ""
    , var userKey: String = ""
    , var name: String = ""
    , var authType: Int = 0
    , var seq: Int = 0
    , var secretKey: String = ""
    , var registerType: Constants.RegisterType = Constants.RegisterType.DEVICE
    , var supportBiometric: Boolean = true
    , var isBiometric: ResultCode.Local = ResultCode.Local.BIOMETRIC_SUCCESS
): Parcelable
