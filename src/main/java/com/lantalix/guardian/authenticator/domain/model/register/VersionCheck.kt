package com.lantalix.guardian.authenticator.domain.model.register

/**
 * All fields are nullable and have no defaults, so updateFlag needs a null check before it is
 * compared.
 */
data class VersionCheck(
    var seq: Int?,                      // 시퀀스
    var packageName: String?,           // 패키지 명
    var os: String?,                    // 운영체제
    var version: String?,               // 버전
    var updateFlag: Int?,               // 버전업데이트 플래그
    var storeUrl: String?,              // 스토어 경로
    var regDt: String?,                 // 등록시간
    var emergencyMessage: String?,      // 위험 메세지
)
