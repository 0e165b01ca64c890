/*
 * Sends an OTP code by SMS through the SDK service with the caller's parameter map passed as is.
 * execute only delegates to sendOtpBySms, and the outcome comes back through the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.SendOtpResponse

class SendOtpBySmsUseCase{
    // SMS로 인증번호를 전송하는 기능
    fun sendOtpBySms(
        params : HashMap<String, Any>,
        callback: SdkResponseCallback<SendOtpResponse>
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.sendOtpBySms(params, callback)
    }

    fun execute(params: HashMap<String, Any>, callback: SdkResponseCallback<SendOtpResponse>) =
        sendOtpBySms(params, callback)
}
