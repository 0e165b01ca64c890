/*
 * Holds no navigation actions; the private constructor blocks instantiation.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

class ReRegisterBiometricResultFragmentDirections private constructor() {
    companion object {
    }
}
