/*
 * Takes the result of a successful task as a push token, saves it through the view model's save
 * use case and registers it with the SDK service. The SDK reports back through a new
 * UpdateFcmTokenCallback created from the view model.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import com.evnorio.bsa.sdk.BsaSdk
import com.google.android.gms.tasks.OnSuccessListener

class QrScanTokenListener(val viewModel: QrScanViewModel, val mode: Int) :
    OnSuccessListener<Any?> {
    // Mode 0 always stores and registers the token; any other mode does so only when the token changed.
    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the task result is null or not a String, so this listener
                // only works on tasks that yield the token string.
                val fcmToken = result as String
                viewModel.saveFcmTokenUseCase.saveFcmToken(fcmToken)
                BsaSdk.getInstance()
                    .sdkService
                    .registerPushToken(fcmToken, viewModel.UpdateFcmTokenCallback())
            }
            else -> {
                val fcmToken = result as String
                if (!viewModel.compareFcmTokenUseCase.isSameToken(fcmToken)) {
                    viewModel.saveFcmTokenUseCase.saveFcmToken(fcmToken)
                    BsaSdk.getInstance()
                        .sdkService
                        .registerPushToken(fcmToken, viewModel.UpdateFcmTokenCallback())
                }
            }
        }
    }
}
