/*
 * View model for the result screen. initialize fills its LiveData from the navigation argument and
 * the current theme, and the fragment observes actions.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.presentation.argument.ReBiometricArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.isDarkMode
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class ReRegisterBiometricResultViewModel(
    private val resourcesProvider: ResourcesProvider
) : ViewModel() {

    val animationEnabled = MutableLiveData<Boolean>()
    val messageText = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val actions = MutableLiveData<ConsumableValue<ReRegisterBiometricAction>>()

    /**
     * Called from the fragment's onViewCreated. loading becomes false, animationEnabled copies
     * args.result, and messageText holds the isDarkMode result for the resources provider.
     */
    fun initialize(args: ReBiometricArgument) {
        loading.value = false
        animationEnabled.value = args.result
        messageText.value = isDarkMode(resourcesProvider)
    }

    sealed class ReRegisterBiometricAction {
        object Close : ReRegisterBiometricAction()
    }
}
