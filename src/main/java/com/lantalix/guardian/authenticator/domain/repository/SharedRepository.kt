package com.lantalix.guardian.authenticator.domain.repository

import com.lantalix.guardian.authenticator.domain.model.user.User

/**
 * * 저장소 (인터페이스)
 */
interface SharedRepository {
    fun setUserKey(userKey: String)
    fun getUserKey(): String
    fun setPhoneNum(phoneNum: String)
    fun saveUser(user: User)
    /**
     * Returns a non-null User, so implementations must yield one even when none was saved.
     */
    fun getUser(): User
    fun clearUser()
    fun isRegistered(): Boolean
    fun isLoggedIn(): Boolean

    fun setToken(token: String)
    /**
     * Also non-null, even after clearToken.
     */
    fun getToken(): String
    fun clearToken()
    fun setAuthType(authType: Int)
    fun getAuthType(): Int
    fun hasClient(email: String): Boolean
    fun isBiometricEnabled(): Boolean
    fun clearSites()
    fun clearAll()
}
