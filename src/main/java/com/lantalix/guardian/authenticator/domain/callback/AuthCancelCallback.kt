package com.lantalix.guardian.authenticator.domain.callback

/**
 * 인증 취소 로직
 */
interface AuthCancelCallback {

}
