package com.lantalix.guardian.authenticator.domain.model.register

/**
 * All ten fields are nullable and have no defaults, so each must be passed explicitly, and null is
 * allowed.
 */
data class AgreementList(
    var seq: Int?,                      // 시퀀스
    var title: String?,                 // 약관 타이틀
    var type: String?,                  // 약관 구분코드
    var lang: String?,                  // 약관 언어
    var useStatus: String?,             // 현행 사용여부구분
    var regUserKey: String?,            // 등록자key
    var regDt: String?,                 // 등록시간
    var clientKey: String?,             // 업체clt_key
    var clientName: String?,            // 클라이언트명
    var customizable: String?,          // 커스터마이징 여부
)
