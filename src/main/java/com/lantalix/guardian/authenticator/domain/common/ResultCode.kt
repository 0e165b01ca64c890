package com.lantalix.guardian.authenticator.domain.common

/**
 * Local holds results decided on the device, such as OTP and biometric outcomes. Server declares
 * no codes.
 */
class ResultCode {
    enum class Local {
        CLICK_COUNTRY_CODE,                    // 국가코드 클릭

        CHECKED_OTP_NUMBER,                    // OTP 번호 확인

        SEND_OTP_FAILED,                       // OTP 번호 전송 실패
        DEVICE_NOT_MATCH,                      // 장치 일치하지 않는 상태

        INVALID_INFO,                          // 정보관련 유효하지 않은 상태

        BIOMETRIC_SUCCESS,                     // 생체인증 성공
        BIOMETRIC_NOT_SUPPORT_HARDWARE,        // 생체인증 하드웨어 미지원
        BIOMETRIC_NOT_ENROLLED_DEVICE,         // 생체인증 미등록 기기
        BIOMETRIC_FAILED,                      // 생체인증 실패

        UNKNOWN_ERROR;
    }

    class Server {
        companion object {

        }
    }
}
