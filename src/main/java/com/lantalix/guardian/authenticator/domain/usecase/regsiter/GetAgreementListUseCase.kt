/*
 * Loads the agreement list for the given language from the SDK service. Unlike the detail lookup,
 * the client key here is a fixed literal rather than a parameter.
 */
package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AgreementListResponse

class GetAgreementListUseCase {
    // 회원 가입/정책 변경 시 필요한 약관을 가져오는 기능
    fun getAgreementList(
        lang : String,
        callback : SdkResponseCallback<AgreementListResponse>
    ) {
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.getAgreements("YOUR_CLIENT_KEY", lang, callback)
    }
}
