/*
 * Builds the navigation directions for the two actions that leave the request-auth screen, each
 * carrying one AuthArgument. The companion factories wrap the argument in a data class, and the
 * navigation controller then reads getActionId to pick the action and getArguments to build the
 * destination's Bundle. Both classes store the argument under the key "authArgument", the same key
 * that RequestAuthResultFragmentArgs.fromBundle reads back.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.request

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import java.io.Serializable

class RequestAuthFragmentDirections private constructor() {
    companion object {
        fun actionRequestAuthToBiometricAuth(authArgument: AuthArgument): NavDirections =
            ActionRequestAuthToBiometricAuth(authArgument)

        fun actionRequestAuthToAuthResult(authArgument: AuthArgument): NavDirections =
            ActionRequestAuthToAuthResult(authArgument)
    }

    data class ActionRequestAuthToBiometricAuth(
        val authArgument: AuthArgument
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_request_auth_to_biometric_auth

        /**
         * The type test runs against the declared AuthArgument class, not the runtime instance,
         * and Parcelable is tried first, so a class implementing both is stored as Parcelable. If
         * it implements neither, every call throws UnsupportedOperationException.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    result.putParcelable("authArgument", this.authArgument as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    result.putSerializable("authArgument", this.authArgument as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AuthArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionRequestAuthToAuthResult(
        val authArgument: AuthArgument
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_request_auth_to_auth_result

        /**
         * Uses the same Parcelable-then-Serializable choice and the same key as the biometric
         * action, so either destination can read the argument the same way.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    result.putParcelable("authArgument", this.authArgument as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthArgument::class.java)) {
                    result.putSerializable("authArgument", this.authArgument as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AuthArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
