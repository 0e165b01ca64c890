/*
 * Calls the SDK service's sendOtpByRegisterDevice with the caller's map and callback. Because
 * execute has an expression body, it returns whatever that SDK call returns.
 */
package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.SendOtpResponse

class SendOtpByRegisterDeviceUseCase {
    fun execute(params: HashMap<String, Any>, callback: SdkResponseCallback<SendOtpResponse>) =
        BsaSdk.getInstance().sdkService.sendOtpByRegisterDevice(params, callback)
}
