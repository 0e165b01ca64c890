package com.lantalix.guardian.authenticator.domain.callback

/**
 * 계정 인증 프로세스
 */
interface AuthResultCallback {

}
