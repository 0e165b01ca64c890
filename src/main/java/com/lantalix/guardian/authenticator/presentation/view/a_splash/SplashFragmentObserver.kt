/*
 * Routes two kinds of observed values for the splash fragment, chosen by the kind fixed at
 * construction. Kind 0 treats the value as a wrapped SplashAction and hands it to
 * SplashActionConsumer. Any other kind treats it as a connectivity Boolean. When connected without
 * permission it posts NotPermission, when connected with permission it starts the version check,
 * and when offline it posts NavigateOffline.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import androidx.lifecycle.Observer
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import timber.log.Timber

class SplashFragmentObserver(private val fragment: SplashFragment, private val kind: Int) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val cv = value as ConsumableValue<SplashViewModel.SplashAction>
                cv.consume(SplashActionConsumer(fragment))
            }
            else -> {
                Timber.d("isConnected :%s", value)

                val isConnected = value as Boolean
                if (isConnected) {
                    // Permission is checked before any network call, so a device without
                    // permission never reaches versionCheck.
                    if(!fragment.viewModel.getPermissionUseCase.repository.hasPermission()){
                        fragment.viewModel.postAction(SplashViewModel.SplashAction.NotPermission)
                    }else{
                        // The map carries exactly the two keys that versionCheck forwards to the
                        // SDK.
                        val param: HashMap<String, Any> = HashMap()
                        param["packageName"] =
                            GuardianApplication.instance.packageName
                        param["clientAppVersion"] = "1.0.1"

                        Timber.d("versionCheck PARAM : %s, %s", param["packageName"], param["clientAppVersion"])

                        fragment.viewModel.versionCheck(param)
                    }
                } else {
                    fragment.viewModel.postAction(SplashViewModel.SplashAction.NavigateOffline)
                }
            }
        }
    }
}
