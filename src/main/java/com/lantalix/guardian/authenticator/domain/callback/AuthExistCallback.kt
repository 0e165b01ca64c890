package com.lantalix.guardian.authenticator.domain.callback

/**
 * 이전 인증정보 처리 로직
 */
interface AuthExistCallback {

}
