/*
 * Implements SharedDataSource over a single SharedPreferences handle from PreferenceHelper,
 * storing each value under its own string key. Reads call PreferenceHelper.getValue with a typed
 * default and cast the result with `as`, so each key must always be written with the same type.
 * getUser, getFcmToken and getTotp build a new response object on every call.
 */
package com.lantalix.guardian.authenticator.data.datasource.local

import android.content.Context
import android.content.SharedPreferences

import com.lantalix.guardian.authenticator.data.model.local.AuthTokenResponse
import com.lantalix.guardian.authenticator.data.model.local.FcmTokenResponse
import com.lantalix.guardian.authenticator.data.model.local.TotpResponse
import com.lantalix.guardian.authenticator.data.model.local.UserResponse
import com.lantalix.guardian.authenticator.data.utils.PreferenceHelper

class SharedDataSourceImpl(
    context: Context
) : SharedDataSource {

    /**
     * Obtained once in the constructor and shared by every read and write below.
     */
    val preferences: SharedPreferences = PreferenceHelper.getPreferences(context)

    override fun getUser(): UserResponse = UserResponse().apply {
        // Each profile field is read separately. authType defaults to 3 and the other fields
        // default to empty strings.
        userKey = PreferenceHelper.getValue(preferences, "userKey", "") as String
        name = PreferenceHelper.getValue(preferences, "name", "") as String
        email = PreferenceHelper.getValue(preferences, "email", "") as String
        phoneNum = PreferenceHelper.getValue(preferences, "phoneNum", "") as String
        authType = PreferenceHelper.getValue(preferences, "authType", 3) as Int
        uptDt = PreferenceHelper.getValue(preferences, "uptDt", "") as String
    }

    override fun saveAuthToken(response: AuthTokenResponse) {
        PreferenceHelper.putValue(preferences, key = "authToken", value = response.token)
    }

    override fun saveFcmToken(response: FcmTokenResponse) {
        PreferenceHelper.putValue(preferences, key = "fcmToken", value = response.token)
    }

    /**
     * Writes the six profile keys in separate calls. The key names must match those read in
     * getUser, or a saved field will not come back.
     */
    override fun saveUser(response: UserResponse) {
        PreferenceHelper.putValue(preferences, key = "userKey", value = response.userKey)
        PreferenceHelper.putValue(preferences, key = "name", value = response.name)
        PreferenceHelper.putValue(preferences, key = "email", value = response.email)
        PreferenceHelper.putValue(preferences, key = "phoneNum", value = response.phoneNum)
        PreferenceHelper.putValue(preferences, key = "authType", value = response.authType)
        PreferenceHelper.putValue(preferences, key = "uptDt", value = response.uptDt)

    }

    /**
     * Only secretKey is stored, and getTotp reads it back from the same key.
     */
    override fun saveTotp(response: TotpResponse) {
        PreferenceHelper.putValue(preferences, key = "secretKey", value = response.secretKey)
    }

    override fun setPermissionGranted() {
        PreferenceHelper.putValue(preferences, key = "hasPermission", value = true)
    }

    /**
     * Defaults to false until setBiometricEnabled has run.
     */
    override fun hasBiometric(): Boolean =
        PreferenceHelper.getValue(preferences, key = "hasBiometric", false) as Boolean

    override fun getFcmToken(): FcmTokenResponse = FcmTokenResponse().apply {
        token = PreferenceHelper.getValue(preferences, "fcmToken", "") as String
    }

    /**
     * Defaults to false. setInstallRun only ever writes true, so once set the flag stays set.
     */
    override fun isInstallRun(): Boolean =
        PreferenceHelper.getValue(preferences, key = "installRun", false) as Boolean

    override fun getTotp(): TotpResponse = TotpResponse().apply {
        secretKey = PreferenceHelper.getValue(preferences, "secretKey", "") as String
    }

    override fun setInstallRun() {
        PreferenceHelper.putValue(preferences, key = "installRun", value = true)
    }

    override fun setAppTheme(theme: Int) {
        PreferenceHelper.putValue(preferences, key = "appTheme", value = theme)
    }

    /**
     * `as` binds tighter than `==`, so the stored value is cast to String before it is compared.
     * For example, a stored "abc" with the argument "abc" gives true.
     */
    override fun isFcmToken(token: String): Boolean =
        PreferenceHelper.getValue(preferences, "fcmToken", "") as String == token

    override fun setBiometricEnabled() {
        PreferenceHelper.putValue(preferences, key = "hasBiometric", value = true)
    }

    /**
     * Writes false rather than removing the key, so hasBiometric returns false afterwards.
     */
    override fun clearBiometric() {
        PreferenceHelper.putValue(preferences, key = "hasBiometric", value = false)
    }

    override fun hasPermission(): Boolean =
        PreferenceHelper.getValue(preferences, key = "hasPermission", false) as Boolean

    /**
     * Defaults to 0 when setAppTheme has never been called.
     */
    override fun getAppTheme(): Int =
        PreferenceHelper.getValue(preferences, key = "appTheme", 0) as Int
}
