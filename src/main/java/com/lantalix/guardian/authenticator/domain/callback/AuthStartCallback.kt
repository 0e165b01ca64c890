package com.lantalix.guardian.authenticator.domain.callback

/**
 * 인증 프로세스 시작 로직
 */
interface AuthStartCallback {

}
