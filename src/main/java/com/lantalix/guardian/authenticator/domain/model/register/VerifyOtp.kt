package com.lantalix.guardian.authenticator.domain.model.register

/**
 * rtCode and result have no defaults and must be given; disposeToken may be null.
 */
data class VerifyOtp(
    var rtCode: Int,                    //결과 코드
    var result: Boolean,                //인증 결과
    var disposeToken: String?           //disposeToken 반환
)
