/*
 * Starts email OTP verification through the use case with the given params. If starting it throws,
 * the task hides progress and reports CHECKED_OTP_NUMBER; the callback handles the reply.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import com.lantalix.guardian.authenticator.domain.common.ResultCode

class VerifyOtpByEmailTask(
    private val model: VerifyOtpViewModel,
    private val params : HashMap<String, Any>
) {
    fun run() {
        try {
            model.setLoading(true)
            model.verifyOtpByEmailUseCase.verifyOtpByEmail(params,VerifyOtpByEmailCallback(model))
        } catch (e: Exception) {
            model.setProgress(false)
            model.actionError(ResultCode.Local.CHECKED_OTP_NUMBER)
            model.setLoading(false)
        } finally {
            // This runs on both paths, so loading ends as soon as verifyOtpByEmail returns,
            // independent of the callback.
            model.setLoading(false)
        }
    }
}
