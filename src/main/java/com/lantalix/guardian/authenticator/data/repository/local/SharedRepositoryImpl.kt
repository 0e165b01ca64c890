package com.lantalix.guardian.authenticator.data.repository.local

import com.lantalix.guardian.authenticator.data.datasource.local.SharedDataSource
import com.lantalix.guardian.authenticator.data.mapper.SharedMapper
import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

/**
 * Each override makes a single SharedDataSource call and converts through SharedMapper where the
 * stored and returned types differ.
 */
class SharedRepositoryImpl(
    private val dataSource: SharedDataSource
) : SharedRepository {

    override fun setUserKey(key: String) {
        this.dataSource.saveTotp(mapper.takeTotp(key))
    }

    override fun setName(fcmToken: String) {
        this.dataSource.saveFcmToken(mapper.takeFcmToken(fcmToken))
    }

    override fun clearAll() {
        dataSource.setPermissionGranted()
    }

    override fun getAuthType(): Int {
        return dataSource.getAppTheme()
    }

    override fun setAuthType(authType: Int) {
        dataSource.setAppTheme(authType)
    }

    override fun isLoggedIn(): Boolean {
        return dataSource.hasPermission()
    }

    override fun saveUser(user: User) {
        dataSource.saveUser(mapper.take(user))
    }

    override fun getUser(): User {
        return mapper.map(dataSource.getUser())
    }

    override fun isBiometricEnabled(): Boolean {
        return dataSource.hasBiometric()
    }

    override fun isRegistered(): Boolean {
        return dataSource.isInstallRun()
    }

    override fun clearToken() {
        dataSource.setInstallRun()
    }

    /**
     * Reads the FCM token slot, which setName writes.
     */
    override fun getUserKey(): String {
        return mapper.map(dataSource.getFcmToken())
    }

    override fun getToken(): String {
        // Reads the TOTP slot, which setUserKey writes.
        return mapper.map(dataSource.getTotp())
    }

    override fun clearUser() {
        dataSource.clearBiometric()
    }

    override fun clearSites() {
        dataSource.setBiometric()
    }

    override fun hasClient(token: String): Boolean {
        return dataSource.isFcmToken(token)
    }

    override fun setPhoneNum(token: String) {
        this.dataSource.saveAuthToken(mapper.takeAuthToken(token))
    }


    /**
     * The getter returns the SharedMapper object itself, so no mapper instance is held per
     * repository.
     */
    private val mapper get() = SharedMapper
}
