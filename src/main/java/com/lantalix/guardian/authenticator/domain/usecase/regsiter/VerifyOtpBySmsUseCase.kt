/*
 * Verifies an SMS OTP by passing the caller's parameter map as is to the SDK service. execute
 * delegates to verifyOtpBySms, and the VerifyOtpResponse arrives through the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.VerifyOtpResponse

class VerifyOtpBySmsUseCase {
    fun verifyOtpBySms(params: HashMap<String, Any>, callback: SdkResponseCallback<VerifyOtpResponse>) {
        BsaSdk.getInstance().sdkService.verifyOtpBySms(params, callback)
    }

    fun execute(params: HashMap<String, Any>, callback: SdkResponseCallback<VerifyOtpResponse>) =
        verifyOtpBySms(params, callback)
}
