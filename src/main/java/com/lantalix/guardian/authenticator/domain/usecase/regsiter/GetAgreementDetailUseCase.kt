/*
 * Looks up one agreement's detail by client key and sequence number through the SDK service. The
 * AgreementDetailResponse is delivered only to the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AgreementDetailResponse

class GetAgreementDetailUseCase {
    fun getAgreementDetail(clientKey: String, seq: Int, callback: SdkResponseCallback<AgreementDetailResponse>) {
        BsaSdk.getInstance().sdkService.getAgreementDetail(clientKey, seq, callback)
    }
}
