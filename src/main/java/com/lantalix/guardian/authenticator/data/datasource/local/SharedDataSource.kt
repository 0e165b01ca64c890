/*
 * Contract for the app's local key-value storage of the user profile, the auth and FCM tokens, and
 * the TOTP secret. It also holds flags for permission, biometric use, first run and theme. The
 * flag setters take no argument and record only the enabled state, except clearBiometric, which
 * turns the biometric flag off.
 */
package com.lantalix.guardian.authenticator.data.datasource.local

import com.lantalix.guardian.authenticator.data.model.local.AuthTokenResponse
import com.lantalix.guardian.authenticator.data.model.local.FcmTokenResponse
import com.lantalix.guardian.authenticator.data.model.local.TotpResponse
import com.lantalix.guardian.authenticator.data.model.local.UserResponse

interface SharedDataSource {

    fun getUser(): UserResponse

    fun saveAuthToken(response: AuthTokenResponse)

    fun saveFcmToken(response: FcmTokenResponse)

    fun saveUser(response: UserResponse)

    fun saveTotp(response: TotpResponse)

    fun setPermissionGranted()

    fun hasBiometric(): Boolean

    fun getFcmToken(): FcmTokenResponse

    fun isInstallRun(): Boolean

    fun getTotp(): TotpResponse

    fun setInstallRun()

    fun setAppTheme(theme: Int)

    /**
     * Reports whether the given token equals the stored FCM token.
     */
    fun isFcmToken(token: String): Boolean

    fun setBiometricEnabled()

    fun clearBiometric()

    fun hasPermission(): Boolean

    fun getAppTheme(): Int
}
