package com.lantalix.guardian.authenticator.domain.callback

/**
 * 인증 완료 로직
 */
interface AuthCompleteCallback {

}
