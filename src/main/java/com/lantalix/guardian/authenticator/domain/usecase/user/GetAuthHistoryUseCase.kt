/*
 * Fetches one page of authentication history from the BsaSdk service, passing page and size
 * through unchanged; the response reaches only the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.user

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthHistoryResponse

class GetAuthHistoryUseCase {
    fun getAuthHistory(page: Int, size: Int, callback: SdkResponseCallback<AuthHistoryResponse>) {
        BsaSdk.getInstance().sdkService.getAuthHistory(page, size, callback)
    }
}
