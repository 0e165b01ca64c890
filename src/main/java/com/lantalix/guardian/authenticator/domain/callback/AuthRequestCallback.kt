package com.lantalix.guardian.authenticator.domain.callback

/**
 * 인증 요청 로직
 */
interface AuthRequestCallback {

}
