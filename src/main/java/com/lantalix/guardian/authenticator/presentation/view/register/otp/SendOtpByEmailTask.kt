/*
 * Starts an email OTP send through the view model's use case, passing the given params and a
 * SendOtpByEmailCallback. An exception thrown while starting it becomes SEND_OTP_FAILED.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import com.lantalix.guardian.authenticator.domain.common.ResultCode

class SendOtpByEmailTask(
    private val model: VerifyOtpViewModel,
    private val params : HashMap<String, Any>
) {
    fun run() {
        try {
            model.setLoading(true)
            model.sendOtpByEmailUseCase.sendOtpByEmail(params,SendOtpByEmailCallback(model))
        } catch (e: Exception) {
            model.setLoading(false)
            model.actionError(ResultCode.Local.SEND_OTP_FAILED)
        } finally {
           // This runs after both the try path and the catch path. Loading is therefore turned off
           // once sendOtpByEmail returns, whether or not the callback has fired yet.
           model.setLoading(false)
        }
    }
}
