/*
 * Holds the action stream for the biometric re-registration screen; the only action defined is
 * Biometric, wrapped in ConsumableValue for observers.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class ReRegisterBiometricViewModel : ViewModel() {
    val actions = MutableLiveData<ConsumableValue<BiometricAction>>()
    sealed class BiometricAction {
        object Biometric : BiometricAction()
    }
}
