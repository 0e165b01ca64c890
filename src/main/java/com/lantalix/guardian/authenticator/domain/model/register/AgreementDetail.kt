package com.lantalix.guardian.authenticator.domain.model.register

/**
 * All twelve fields are nullable and have no defaults, so each must be passed, and null is
 * allowed. Equality compares every field, including content.
 */
data class AgreementDetail(
    var seq: Int?,                      // 시퀀스
    var title: String?,                 // 약관 타이틀
    var content: String?,               // 약관 내용
    var type: String?,                  // 약관 구분코드
    var lang: String?,                  // 약관 언어
    var useStatus: String?,             // 현행 사용여부구분
    var regUserKey: String?,            // 등록자key
    var regDt: String?,                 // 등록시간
    var clientKey: String?,             // 업체clt_key
    var clientName: String?,            // 클라이언트명
    var regUserName: String?,           // 등록자명
    var subCltBhv: String?,             // 약관 현상
)
