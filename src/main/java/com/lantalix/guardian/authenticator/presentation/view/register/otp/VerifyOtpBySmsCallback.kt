/*
 * Turns the SDK reply to an SMS OTP check into view model events. A confirmed check stores the
 * returned disposeToken in the shared mArgument and posts OnComplete. Every other outcome posts
 * CHECKED_OTP_NUMBER through actionError.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.VerifyOtpResponse
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import kotlinx.coroutines.launch

class VerifyOtpBySmsCallback(private val model : VerifyOtpViewModel) : SdkResponseCallback<VerifyOtpResponse> {

    /**
     * Only rtCode 0 with data.result true completes. In that case disposeToken is stored in
     * mArgument and sent with OnComplete. A null response or a non-zero rtCode reports an error.
     */
    override fun onSuccess(result: VerifyOtpResponse?) {
        // The cast only restates the parameter's declared type; the null check follows on the next
        // line.
        val response = result as VerifyOtpResponse?
        if(response != null && response.rtCode == 0){
            // data is asserted with !!, so an rtCode 0 reply with no data throws
            // NullPointerException inside onSuccess.
            if(response.data!!.result){
                // disposeToken is asserted non-null. mArgument must already be assigned, or this
                // write throws UninitializedPropertyAccessException.
                model.mArgument.disposeToken = response.data!!.disposeToken!!
                model.viewModelScope.launch {
                    // The OnComplete event carries the same mArgument instance that was just
                    // updated, so the view receives the token with it.
                    model.actions.postValue(ConsumableValue(VerifyOtpViewModel.Action.OnComplete(model.mArgument)))
                }
            }else{
                // In this error path and the others here, only the error is reported; progress is
                // left as it was.
                model.actionError(ResultCode.Local.CHECKED_OTP_NUMBER)
            }
        }else{
            model.actionError(ResultCode.Local.CHECKED_OTP_NUMBER)
        }
    }

    /**
     * A transport or SDK failure is reported with the same code as a wrong OTP, so the view cannot
     * tell the two apart.
     */
    override fun onFailed(err: ErrorResult?) {
        model.actionError(ResultCode.Local.CHECKED_OTP_NUMBER)
    }
}
