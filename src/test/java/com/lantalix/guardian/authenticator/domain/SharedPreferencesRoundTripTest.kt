/*
 * Round-trip tests for the shared-preference use cases, each write checked both through its paired
 * read use case and directly in the default SharedPreferences under its key name. The repository
 * is built by hand over SharedDataSourceImpl, with no Koin. The config runs with a plain
 * Application, so the app's own application class does not start. Each test begins with empty
 * preferences, which is what the default values asserted before any write rely on.
 */
package com.lantalix.guardian.authenticator.domain

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.lantalix.guardian.authenticator.data.datasource.local.SharedDataSourceImpl
import com.lantalix.guardian.authenticator.data.repository.local.SharedRepositoryImpl
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.CompareFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAppThemeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetPermissionUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.HasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAppThemeUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveHasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SavePermissionUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveUserUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// jobs §0.3: each preference is written and read under its own key, through the use cases the screens call
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesRoundTripTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = SharedRepositoryImpl(SharedDataSourceImpl(context))
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun userAuthTokenTotpKeyAndThemeRoundTrip() {
        val user = User("user-1", "Kim", "kim@example.com", Constants.BiometricType.PASSWORD_PATTERN.value, "2024-01-02", "01012345678")
        // Before any user is saved, the stored authType reads back as 3.
        assertEquals(3, GetUserUseCase(repository).getUser().authType) // nothing saved yet: the default auth type
        SaveUserUseCase(repository).exec(user)
        assertEquals(user, GetUserUseCase(repository).getUser())
        // execute hands the saved user back in another shape, reading the stored auth type as
        // biometricType.
        assertEquals(4, GetUserUseCase(repository).execute().biometricType)
        assertEquals("kim@example.com", preferences.getString("email", null))
        assertEquals("01012345678", preferences.getString("phoneNum", null))
        // with also saves: the user copied with authType 2 overwrites the int stored under
        // authType.
        SaveUserUseCase(repository).with(user.copy(authType = 2))
        assertEquals(2, preferences.getInt("authType", 0))

        // This write goes through the use case's repository property rather than a method of the
        // use case.
        SaveAuthTokenUseCase(repository).repository.saveAuthToken("token-1")
        assertEquals("token-1", preferences.getString("authToken", null))

        SaveTotpSecretKeyUseCase(repository).buildUseCase("JBFHX9CSUMMI2IFV")
        assertEquals("JBFHX9CSUMMI2IFV", GetTotpSecretKeyUseCase(repository).execute())
        assertEquals("JBFHX9CSUMMI2IFV", preferences.getString("secretKey", null))

        // With nothing stored the theme is SYSTEM; after NIGHT is saved, reading through the
        // invoke operator and reading the raw int both give 2.
        assertEquals(Constants.AppThemeTypes.SYSTEM.value, GetAppThemeUseCase(repository).getAppTheme())
        SaveAppThemeUseCase(repository).saveTheme(Constants.AppThemeTypes.NIGHT.value)
        assertEquals(2, GetAppThemeUseCase(repository)())
        assertEquals(2, preferences.getInt("appTheme", 0))

        // nothing else was written under the user's keys
        assertEquals(setOf("userKey", "name", "email", "phoneNum", "authType", "uptDt", "authToken", "secretKey", "appTheme"),
            preferences.all.keys)
    }

    @Test
    fun fcmTokenPermissionAndBiometricFlags() {
        // An unset FCM token reads back as an empty string, not null.
        assertTrue(GetFcmTokenUseCase(repository).getFcmToken().isEmpty())
        SaveFcmTokenUseCase(repository).saveFcmToken("fcm-1")
        assertEquals("fcm-1", GetFcmTokenUseCase(repository).exec())
        assertEquals("fcm-1", preferences.getString("fcmToken", null))
        // The comparison is true only for a token equal to the one stored.
        assertTrue(CompareFcmTokenUseCase(repository).compareFcmToken("fcm-1"))
        assertFalse(CompareFcmTokenUseCase(repository).isSameToken("fcm-2"))

        assertFalse(GetPermissionUseCase(repository).repository.hasPermission())
        SavePermissionUseCase(repository).repository.savePermissionGranted()
        assertTrue(GetPermissionUseCase(repository).repository.hasPermission())
        assertTrue(preferences.getBoolean("hasPermission", false))

        assertFalse(HasBiometricAuthUseCase(repository).execute())
        SaveHasBiometricAuthUseCase(repository).execute()
        assertTrue(HasBiometricAuthUseCase(repository).execute())
        assertTrue(preferences.getBoolean("hasBiometric", false))
        // clear sets the biometric flag back to false.
        ClearBiometricAuthUseCase(repository).clear()
        assertFalse(HasBiometricAuthUseCase(repository).execute())
    }
}
