/*
 * Reads the access token from SdkUtil. The instance method forwards to the companion function,
 * which needs no instance.
 */
package com.lantalix.guardian.authenticator.domain.usecase.shared

import com.evnorio.bsa.sdk.common.SdkUtil
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class GetAuthTokenUseCase(
	private val repository: SharedRepository
) {
	fun getAccessToken() = Companion.getAccessToken()

	companion object {
		fun getAccessToken(): String {
			return SdkUtil.getAccessToken()
		}
	}
}
