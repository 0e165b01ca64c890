/*
 * Holds one mutable Int result code, required at construction with no default.
 */
package com.lantalix.guardian.authenticator.domain.model.biometric

data class AuthBiometric(
    var rtCode: Int    // 결과 코드
)
