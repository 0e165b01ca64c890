/*
 * Gives out one shared implementation per SDK service behind its interface type, so callers depend
 * on the able interfaces rather than the concrete classes. All six instances live in one holder
 * class, so the first call to any getter creates all of them together, and every later call
 * returns the same objects.
 */
package com.evnorio.bsa.sdk.provider;

import com.evnorio.bsa.sdk.service.able.AuthServiceable;
import com.evnorio.bsa.sdk.service.able.BiometricServiceable;
import com.evnorio.bsa.sdk.service.able.CommonServiceable;
import com.evnorio.bsa.sdk.service.able.NodeVerificationServiceable;
import com.evnorio.bsa.sdk.service.able.PushServiceable;
import com.evnorio.bsa.sdk.service.able.UserServiceable;
import com.evnorio.bsa.sdk.service.impl.AuthServiceImpl;
import com.evnorio.bsa.sdk.service.impl.BiometricServiceImpl;
import com.evnorio.bsa.sdk.service.impl.CommonServiceImpl;
import com.evnorio.bsa.sdk.service.impl.NodeVerificationServiceImpl;
import com.evnorio.bsa.sdk.service.impl.PushServiceImpl;
import com.evnorio.bsa.sdk.service.impl.UserServiceImpl;

public class ServiceProvider {
    /**
     * Initialising this nested class runs all six constructors at once, and the JVM's
     * class-initialisation locking keeps any of them from being created twice.
     */
    public static class LazyHolder {
        public static final AuthServiceImpl authService = new AuthServiceImpl();
        public static final BiometricServiceImpl biometricService = new BiometricServiceImpl();
        public static final CommonServiceImpl commonService = new CommonServiceImpl();
        public static final NodeVerificationServiceImpl nodeVerificationService = new NodeVerificationServiceImpl();
        public static final UserServiceImpl userService = new UserServiceImpl();
        public static final PushServiceImpl pushService = new PushServiceImpl();
    }

    /**
     * Each getter returns a holder field directly and creates nothing itself.
     */
    public static AuthServiceable getAuthService() {
        return LazyHolder.authService;
    }

    public static BiometricServiceable getBiometricService() {
        return LazyHolder.biometricService;
    }

    public static CommonServiceable getCommonService() {
        return LazyHolder.commonService;
    }

    public static NodeVerificationServiceable getNodeVerificationService() {
        return LazyHolder.nodeVerificationService;
    }

    public static UserServiceable getUserService() {
        return LazyHolder.userService;
    }

    public static PushServiceable getPushService() {
        return LazyHolder.pushService;
    }
}
