/*
 * Builds the NavDirections for the three actions leaving the device registration screen. Each
 * companion factory wraps its argument in a private data class whose getActionId names the
 * navigation action and whose getArguments packs the argument into a new Bundle under a fixed key,
 * "countryCode" or "registerUser", which the destination must read under the same key. Being data
 * classes, two directions with equal arguments compare equal.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.device

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class RegisterDeviceFragmentDirections private constructor() {
	companion object {
		fun actionRegisterDeviceToVerifyOtp(registerUser: RegisterArgument): NavDirections =
			ActionRegisterDeviceToVerifyOtp(registerUser)

		fun actionRegisterDeviceToCountryCode(countryCode: String): NavDirections =
			ActionRegisterDeviceToCountryCode(countryCode)

		fun actionRegisterDeviceToRegisterComplete(registerUser: RegisterArgument): NavDirections =
			ActionRegisterDeviceToRegisterComplete(registerUser)
	}

	private data class ActionRegisterDeviceToCountryCode(val countryCode: String) : NavDirections {
		override fun getActionId(): Int = R.id.action_register_device_to_country_code

		override fun getArguments(): Bundle {
				val result = Bundle()
				result.putString("countryCode", this.countryCode)
				return result
			}
	}

	private data class ActionRegisterDeviceToVerifyOtp(val registerUser: RegisterArgument) :
		NavDirections {
		override fun getActionId(): Int = R.id.action_register_device_to_verify_otp

		override fun getArguments(): Bundle {
				val result = Bundle()
				// The check runs on the class, not the instance: Parcelable wins when both apply,
				// and if RegisterArgument implements neither, every call throws
				// UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
					result.putParcelable("registerUser", this.registerUser as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
					result.putSerializable("registerUser", this.registerUser as Serializable)
				} else {
					throw UnsupportedOperationException(
						RegisterArgument::class.java
							.getName() + " must implement Parcelable or Serializable or must be an Enum."
					)
				}
				return result
			}
	}

	private data class ActionRegisterDeviceToRegisterComplete(val registerUser: RegisterArgument) :
		NavDirections {
		override fun getActionId(): Int = R.id.action_register_device_to_register_complete

		override fun getArguments(): Bundle {
				val result = Bundle()
				// Same packing rule as the OTP action, with the same key and the same exception.
				if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
					result.putParcelable("registerUser", this.registerUser as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
					result.putSerializable("registerUser", this.registerUser as Serializable)
				} else {
					throw UnsupportedOperationException(
						RegisterArgument::class.java
							.getName() + " must implement Parcelable or Serializable or must be an Enum."
					)
				}
				return result
			}
	}
}
