/*
 * Mutable send-result pair; both rtCode and the nullable authType default to 0.
 */
package com.lantalix.guardian.authenticator.domain.model.register

data class SendOtp(
    var rtCode: Int = 0,              //결과 코드
    var authType: Int? = 0            //인증타입
)
