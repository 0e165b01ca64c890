package com.lantalix.guardian.authenticator.domain.callback

/**
 * 생채인증 결과 콜백
 */
interface AuthBiometricCallback {
}
