/*
 * Repository that stores and reads local settings and credentials through an injected
 * SharedDataSource. TOTP key, FCM token, auth token and user pass through SharedMapper's take
 * methods on the way in and its map methods on the way out. Theme, permission, biometric and
 * install-run flags go to the data source unchanged. The class keeps no state of its own beyond
 * the data source.
 */
package com.lantalix.guardian.authenticator.data.repository.local

import com.lantalix.guardian.authenticator.data.datasource.local.SharedDataSource
import com.lantalix.guardian.authenticator.data.mapper.SharedMapper
import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.repository.SharedRepository

class SharedRepositoryImpl(
    private val dataSource: SharedDataSource
) : SharedRepository {

    override fun saveTotpKey(secretKey: String) {
        this.dataSource.saveTotp(mapper.takeTotp(secretKey))
    }

    override fun saveFcmToken(fcmToken: String) {
        this.dataSource.saveFcmToken(mapper.takeFcmToken(fcmToken))
    }

    override fun savePermissionGranted() {
        dataSource.setPermissionGranted()
    }

    override fun getAppTheme(): Int {
        return dataSource.getAppTheme()
    }

    override fun setAppTheme(theme: Int) {
        dataSource.setAppTheme(theme)
    }

    override fun hasPermission(): Boolean {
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

    override fun isInstallRun(): Boolean {
        return dataSource.isInstallRun()
    }

    override fun setInstallRun() {
        dataSource.setInstallRun()
    }

    override fun getFcmToken(): String {
        return mapper.map(dataSource.getFcmToken())
    }

    override fun getTotpKey(): String {
        return mapper.map(dataSource.getTotp())
    }

    override fun clearBiometric() {
        dataSource.clearBiometric()
    }

    override fun setBiometricEnabled() {
        dataSource.setBiometricEnabled()
    }

    /**
     * The token reaches the data source unmapped, while saveFcmToken maps it before storing.
     */
    override fun isFcmToken(token: String): Boolean {
        return dataSource.isFcmToken(token)
    }

    override fun saveAuthToken(token: String) {
        this.dataSource.saveAuthToken(mapper.takeAuthToken(token))
    }


    /**
     * The getter returns the SharedMapper object on each access, so all mapping in this class goes
     * through that one singleton.
     */
    private val mapper get() = SharedMapper
}
