package com.lantalix.guardian.authenticator.domain.usecase.auth

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthCancelResponse

/**
 * The cancel result arrives only through the callback, so callers must not treat the return of
 * cancelAuth as the end of the cancellation.
 */
class AuthCancelUseCase {
    fun cancelAuth(callback: SdkResponseCallback<AuthCancelResponse>) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.cancelAuth(callback)
    }
}
