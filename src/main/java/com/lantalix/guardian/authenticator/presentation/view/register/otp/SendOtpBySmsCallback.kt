/*
 * Handles the SDK reply to an SMS OTP send. A failed call reports SEND_OTP_FAILED. A success
 * reply, whatever its rtCode, changes no state.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SendOtpResponse
import com.lantalix.guardian.authenticator.domain.common.ResultCode

class SendOtpBySmsCallback(private val model : VerifyOtpViewModel) : SdkResponseCallback<SendOtpResponse> {

    override fun onFailed(err: ErrorResult?) {
        model.actionError(ResultCode.Local.SEND_OTP_FAILED)
    }

    override fun onSuccess(result: SendOtpResponse?) {
    }

}
