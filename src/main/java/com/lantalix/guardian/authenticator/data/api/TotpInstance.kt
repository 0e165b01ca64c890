/*
 * Holds one shared GoogleAuthenticator for TOTP codes, built lazily with 6-digit codes, 60-second
 * time steps, a window of 3 steps and 5 scratch codes. The init block runs when the object first
 * loads, before gAuth can be read, so the library's random generator provider is set before any
 * authenticator exists.
 */
package com.lantalix.guardian.authenticator.data.api

import com.warrenstrange.googleauth.GoogleAuthenticator
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig

import java.security.Security
import java.util.concurrent.TimeUnit

object TotpInstance {

    init {
        // The authenticator library takes its random source from the provider of SHA1PRNG
        System.setProperty(
            "com.warrenstrange.googleauth.rng.algorithmProvider",
            Security.getProviders("SecureRandom.SHA1PRNG")[0].name
        )
    }

    /**
     * The same instance is returned on every access, so all callers share one configuration and
     * random source.
     */
    val gAuth by lazy {
        GoogleAuthenticator(
            GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder()
                .setTimeStepSizeInMillis(TimeUnit.SECONDS.toMillis(60))
                .setWindowSize(3)
                .setCodeDigits(6)
                .setNumberOfScratchCodes(5)
                .build()
        )
    }
}
