/*
 * Declares the stored values: a TOTP key, FCM and auth tokens, the user, the app theme, and the
 * install, biometric and permission flags. Three of the flag setters, setInstallRun,
 * setBiometricEnabled and savePermissionGranted, take no arguments, so callers pass no value to
 * them.
 */
package com.lantalix.guardian.authenticator.domain.repository

import com.lantalix.guardian.authenticator.domain.model.user.User

/**
 * * 저장소 (인터페이스)
 */
interface SharedRepository {
    fun saveTotpKey(secretKey: String)
    fun getFcmToken(): String
    fun saveAuthToken(token: String)
    fun saveUser(user: User)
    fun getUser(): User
    fun clearBiometric()
    fun isInstallRun(): Boolean
    fun hasPermission(): Boolean

    fun saveFcmToken(fcmToken: String)
    /**
     * Also non-null, even when no key was saved.
     */
    fun getTotpKey(): String
    fun setInstallRun()
    fun setAppTheme(theme: Int)
    fun getAppTheme(): Int
    fun isFcmToken(token: String): Boolean
    fun isBiometricEnabled(): Boolean
    fun setBiometricEnabled()
    fun savePermissionGranted()
}
