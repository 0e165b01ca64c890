/*
 * Fetches the authentication result from the SDK service. Nothing is returned, so the
 * AuthResultResponse arrives only through the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.auth

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthResultResponse

class AuthResultUseCase {
    fun getAuthResult(callback: SdkResponseCallback<AuthResultResponse>) {
        BsaSdk.getInstance().sdkService.resultAuth(callback)
    }
}
