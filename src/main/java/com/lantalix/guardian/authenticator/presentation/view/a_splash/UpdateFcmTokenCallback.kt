/*
 * Logs the outcome of an SDK push-token registration: the error code on failure and the response's
 * rtCode on success. Neither path changes any state or posts an action, and a null argument is
 * skipped without logging.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.TokenResponse
import timber.log.Timber

class UpdateFcmTokenCallback : SdkResponseCallback<TokenResponse> {
    override fun onFailed(result: ErrorResult?) {
        result?.let {
            Timber.d("registerPushToken rtCode : %s", it.errorCode)
        }
    }

    override fun onSuccess(response: TokenResponse?) {
        val updateTokenResponse = response as TokenResponse?
        updateTokenResponse?.let {
            Timber.d("registerPushToken rtCode : %s", updateTokenResponse.rtCode)
        }

    }
}
