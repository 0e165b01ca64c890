/*
 * A ViewModel for the biometric scan screen: setAction wraps each BiometricAction in a new
 * ConsumableValue and posts it to actions for observers.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class RegisterBiometricScanViewModel : ViewModel() {

    /**
     * Because the class is sealed, a when over its two objects can be exhaustive.
     */
    sealed class BiometricAction {
        object Biometric : BiometricAction()
        object DeviceCredential : BiometricAction()
    }

    val actions = MutableLiveData<ConsumableValue<BiometricAction>>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var registerArgument: RegisterArgument

    fun setAction(action: BiometricAction) {
        // LiveData's value setter must be called on the main thread.
        actions.value = ConsumableValue(action)
    }

}
