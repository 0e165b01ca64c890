/*
 * Registers biometrics through the SDK service using the caller's FragmentActivity. The only entry
 * point is invoke, written as useCase(activity, callback), and the response comes back through the
 * callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.biometric

import androidx.fragment.app.FragmentActivity
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse

class RegisterBiometricUseCase {
    operator fun invoke(activity: FragmentActivity, callback: SdkResponseCallback<AuthBiometricResponse>) {
        BsaSdk.getInstance().sdkService.registerBiometric(activity, callback)
    }
}
