/*
 * Checks an email or phone number for duplicates by passing a copied parameter map to the SDK
 * service.
 */
package com.lantalix.guardian.authenticator.domain.usecase.regsiter

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse

class GetDuplicatedEmailOrPhoneNumberUseCase {
    // 이메일 또는 핸드폰 번호의 중복을 확인하는 기능
    fun checkDuplicatedEmailOrPhone(
        params: HashMap<String, String>,
        callback: SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse>
    ) {
        val sdk = BsaSdk.getInstance()
        // null 값은 제외하고 HashMap<String, Any> 로 복사
        val tempParam = HashMap<String, Any>()
        // The copy is needed because HashMap<String, String> is not assignable to HashMap<String,
        // Any>. The caller's map is not modified here.
        for (key in params.keys) {
            params[key]?.let { value -> tempParam[key] = value }
        }
        sdk.sdkService.isDuplicatedEmailOrPhoneNumber(tempParam, callback)
    }
}
