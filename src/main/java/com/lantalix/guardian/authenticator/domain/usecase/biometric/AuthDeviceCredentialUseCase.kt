/*
 * Runs device-credential authentication through the SDK service with the caller's FragmentActivity
 * and reports the outcome only through the AuthBiometricResponse callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.biometric

import androidx.fragment.app.FragmentActivity
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse

class AuthDeviceCredentialUseCase {
    // 디바이스 PIN 인증을 수행하는 기능
    fun authDeviceCredential(
        activity: FragmentActivity,
        callback: SdkResponseCallback<AuthBiometricResponse>
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.authDeviceCredential(activity, callback)
    }

    /**
     * Operator alias, so callers can write useCase(activity, callback). It adds no behavior of its
     * own.
     */
    operator fun invoke(activity: FragmentActivity, callback: SdkResponseCallback<AuthBiometricResponse>) =
        authDeviceCredential(activity, callback)
}
