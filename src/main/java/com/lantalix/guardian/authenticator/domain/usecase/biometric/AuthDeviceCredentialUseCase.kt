package com.lantalix.guardian.authenticator.domain.usecase.biometric

import androidx.fragment.app.FragmentActivity
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback

/**
 * Same flow as AuthBiometricUseCase, but it calls authDeviceCredential. The result is reported
 * only through the callback.
 */
object AuthDeviceCredentialUseCase {
    // 디바이스 PIN 인증을 수행하는 기능
    fun authDeviceCredential2(
        activity: FragmentActivity,
        callback: SdkResponseCallback
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.authDeviceCredential(activity, callback)
    }
}
