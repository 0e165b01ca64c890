/*
 * Starts a biometric authentication through the SDK service and hands it the calling
 * FragmentActivity. The method returns nothing, so success or failure is reported only through the
 * AuthBiometricResponse callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.biometric

import androidx.fragment.app.FragmentActivity
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse

class AuthBiometricUseCase {
    // 생체 인증 승인을 수행하는 기능
    fun authenticate(
        activity: FragmentActivity,
        callback: SdkResponseCallback<AuthBiometricResponse>
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.authenticate(activity, callback)
    }
}
