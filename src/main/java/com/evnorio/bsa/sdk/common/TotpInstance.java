/*
 * Produces six-digit time-based one-time codes from a shared secret through the
 * GoogleAuthenticator library. The library is configured once, in the singleton's constructor,
 * with 60-second steps.
 */
package com.evnorio.bsa.sdk.common;

import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig;

import java.security.Security;
import java.util.concurrent.TimeUnit;

public class TotpInstance {

    public static class LazyHolder {
        public static final TotpInstance instance = new TotpInstance();
    }

    public GoogleAuthenticator authenticator;

    public static TotpInstance getInstance() {
        return TotpInstance.LazyHolder.instance;
    }

    public TotpInstance() {
        // Points the library's random generator at the first installed provider that offers
        // SHA1PRNG, before the authenticator is built.
        System.setProperty("com.warrenstrange.googleauth.rng.algorithmProvider",
                 Security.getProviders("SecureRandom.SHA1PRNG")[0].getName());

        // With 60-second steps, a code changes once a minute; the window size and scratch-code
        // count affect verification and secret creation, not the code generated here.
        GoogleAuthenticatorConfig config =  new GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder()
                .setTimeStepSizeInMillis(TimeUnit.SECONDS.toMillis(60))
                .setWindowSize(3)
                .setCodeDigits(6)
                .setNumberOfScratchCodes(5)
                .build();

        this.authenticator = new GoogleAuthenticator(config);
    }

    public String generateTotpCode(String secretKey) {
        // Stays empty if the library throws.
        String code = "";
        try {
            code = padCode(this.authenticator.getTotpPassword(secretKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    // left-pads codes shorter than six digits with zeros
    public static String padCode(int number) {
        String code = String.valueOf(number);
        int length = code.length();
        String padded = code;
        // For example, 4213 has length 4, so two passes give 004213; six-digit values skip the
        // loop.
        for (; length < 6; length++) { padded = "0" + padded; }
        return padded;
    }
}
