package com.lantalix.guardian.authenticator.domain.usecase.auth

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback

/**
 * isApprove goes to completeAuth unchanged, and the outcome is delivered only through the
 * callback.
 */
object AuthCompleteUseCase {
    fun completeAuth2(
        isApprove : Boolean,
        callback : SdkResponseCallback
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.completeAuth(isApprove,callback)
    }
}
