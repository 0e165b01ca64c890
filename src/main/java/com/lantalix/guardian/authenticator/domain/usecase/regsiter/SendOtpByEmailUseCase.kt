package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback

object SendOtpByEmailUseCase {
    // email 로 OTP Code 를 전송하는 기능
    fun sendOtpByEmail2(
        params: HashMap<String, Any>,
        callback: SdkResponseCallback
    ) {
        val sdk = BsaSdk.getInstance()
        // params is passed on as given and is neither copied nor changed here.
        sdk.sdkService.sendOtpByEmail(params,callback)
    }
}
