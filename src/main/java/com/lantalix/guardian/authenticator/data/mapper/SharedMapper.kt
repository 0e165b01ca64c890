/*
 * Converts between domain values and the nullable local models. The take functions wrap plain
 * strings or a User, and each map unwraps, turning null strings into empty ones.
 */
package com.lantalix.guardian.authenticator.data.mapper

import com.lantalix.guardian.authenticator.data.model.local.AuthTokenResponse
import com.lantalix.guardian.authenticator.data.model.local.FcmTokenResponse
import com.lantalix.guardian.authenticator.data.model.local.TotpResponse
import com.lantalix.guardian.authenticator.data.model.local.UserResponse
import com.lantalix.guardian.authenticator.domain.model.user.User

/**
 * A Kotlin object, so one shared instance exists; take* turn domain values into the stored
 * responses, map turns stored responses back.
 */
object SharedMapper {

    fun takeTotp(secretKey: String) = TotpResponse(secretKey)

    fun takeFcmToken(token: String) = FcmTokenResponse(token)

    fun takeAuthToken(token: String) = AuthTokenResponse(token)

    fun take(user: User) = UserResponse(user.userKey, user.name, user.email, user.phoneNum, user.authType, user.uptDt)

    /**
     * Argument order differs from take, with authType fourth and phoneNum last. A stored name of
     * null comes back as "", so a round trip never restores nulls.
     */
    fun map(response: UserResponse) = User(
        response.userKey.orEmpty(), response.name.orEmpty(), response.email.orEmpty(),
        response.authType, response.uptDt.orEmpty(), response.phoneNum.orEmpty()
    )

    /**
     * A null token and an empty token both come back as "".
     */
    fun map(response: FcmTokenResponse) = response.token.orEmpty()

    fun map(response: TotpResponse) = response.secretKey.orEmpty()
}
