/*
 * Supplies the navigation action from the OTP verify screen to re-registration; the action carries
 * no arguments, only its id.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R

class BiometricOtpVerifyFragmentDirections private constructor() {
    companion object {
        fun actionBiometricOtpVerifyToReRegister(): NavDirections =
            ActionOnlyNavDirections(R.id.action_biometric_otp_verify_to_re_register)
    }
}
