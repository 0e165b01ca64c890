/*
 * Builds the navigation directions for leaving the biometric request screen. Only the move to the
 * auth result screen carries data: an AuthArgument placed in a Bundle under the key
 * "authArgument". Each other action is an ActionOnlyNavDirections that holds just a destination id
 * and no arguments. The outer class cannot be instantiated, so callers use the companion
 * factories.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.biometric

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import java.io.Serializable

class RequestBiometricAuthFragmentDirections private constructor() {
    data class ActionRequestBiometricToAuthResult(
        val authArgument: AuthArgument
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_request_biometric_to_auth_result

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    result.putParcelable("authArgument", this.authArgument as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    result.putSerializable("authArgument", this.authArgument as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(AuthArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the data class, so two directions built from equal arguments compare equal.
         */
        fun actionRequestBiometricToAuthResult(authArgument: AuthArgument): NavDirections =
            ActionRequestBiometricToAuthResult(authArgument)

        fun actionRequestBiometricToNotification(): NavDirections =
            ActionOnlyNavDirections(R.id.action_request_biometric_to_notification)

        fun actionRequestBiometricToViewOtp(): NavDirections =
            ActionOnlyNavDirections(R.id.action_request_biometric_to_view_otp)

        fun actionRequestBiometricToAuthHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_request_biometric_to_auth_history)

        fun actionRequestBiometricToAuthType(): NavDirections =
            ActionOnlyNavDirections(R.id.action_request_biometric_to_auth_type)

        fun actionRequestBiometricToSite(): NavDirections =
            ActionOnlyNavDirections(R.id.action_request_biometric_to_site)

        fun actionRequestBiometricToMyInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_request_biometric_to_my_info)
    }
}
