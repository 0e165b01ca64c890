/*
 * Runs once per process, before any activity, to set up shared services. onCreate publishes the
 * instance, plants a debug log tree, starts Koin with six modules and initialises the BSA SDK with
 * a client key and base URL read from JVM system properties. It then applies the stored theme as
 * the default night mode. Last, it registers a lifecycle callback whose start/stop counter keeps
 * isInForeground current.
 */
package com.lantalix.guardian.authenticator

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.evnorio.bsa.sdk.BsaSdk
import com.lantalix.guardian.authenticator.domain.constants.Constants.AppThemeTypes
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAppThemeUseCase
import com.lantalix.guardian.authenticator.presentation.module.authModule
import com.lantalix.guardian.authenticator.presentation.module.biometricModule
import com.lantalix.guardian.authenticator.presentation.module.registerModule
import com.lantalix.guardian.authenticator.presentation.module.sharedModule
import com.lantalix.guardian.authenticator.presentation.module.siteModule
import com.lantalix.guardian.authenticator.presentation.module.userModule
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class GuardianApplication : Application() {

    companion object {
        // The client key and the server's base URL come from these settings; the default points
        // at the server stand-in on this machine.
        const val CLIENT_KEY_SETTING = "guardian.clientKey"
        const val BASE_URL_SETTING = "guardian.baseUrl"

        /**
         * Reading instance before onCreate has run throws UninitializedPropertyAccessException,
         * since a lateinit property has no default value.
         */
        lateinit var instance: GuardianApplication
            private set
    }

    // true while one of the app's activities is started
    var isInForeground = false
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())
        // Koin must be running before the theme lookup below, because get resolves
        // GetAppThemeUseCase from these modules.
        startKoin {
            androidContext(this@GuardianApplication)
            modules(authModule, biometricModule, registerModule, sharedModule, siteModule, userModule)
        }
        // System.getProperty returns the second argument when the setting is absent, so init never
        // receives null for either value.
        BsaSdk.getInstance().init(
            this,
            System.getProperty(CLIENT_KEY_SETTING, "YOUR_CLIENT_KEY"),
            System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8080/")
        )
        // Example: a stored LIGHT value gives MODE_NIGHT_NO, and a value matching neither constant
        // falls back to following the system setting.
        AppCompatDelegate.setDefaultNightMode(
            when (get<GetAppThemeUseCase>().getAppTheme()) {
                AppThemeTypes.LIGHT.value -> AppCompatDelegate.MODE_NIGHT_NO
                AppThemeTypes.NIGHT.value -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Counts started minus stopped activities. When one activity starts before another
            // stops, the count goes 1, 2, 1 and isInForeground stays true. It turns false only
            // when the count reaches 0.
            private var started = 0
            override fun onActivityStarted(activity: Activity) { isInForeground = ++started > 0 }
            override fun onActivityStopped(activity: Activity) { isInForeground = --started > 0 }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
