/*
 * Forwards the user's approve-or-reject decision to the SDK service from BsaSdk.getInstance().
 * completeAuth returns nothing, so callers get the result only through the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.auth

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthCompleteResponse

class AuthCompleteUseCase {
    fun completeAuth(
        isApprove : Boolean,
        callback : SdkResponseCallback<AuthCompleteResponse>
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.completeAuth(isApprove,callback)
    }
}
