package com.lantalix.guardian.authenticator.presentation.view.biometric

/**
 * The empty companion means no navigation actions leave this destination.
 */
class BiometricOtpVerifyFragmentDirections private constructor() {
    companion object {
    }
}
