/*
 * Sets up the SDK once per process. init stores the context, client key and base URL in the shared
 * SdkStore and points the network and biometric providers at them. It then assembles an SdkService
 * from the services ServiceProvider hands out and makes sure the keystore key exists. Callers
 * reach all of this through the single instance.
 */
package com.evnorio.bsa.sdk;

import android.content.Context;

import com.evnorio.bsa.sdk.common.SdkKeyUtil;
import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.provider.BiometricPromptProvider;
import com.evnorio.bsa.sdk.provider.NetworkProvider;
import com.evnorio.bsa.sdk.provider.ServiceProvider;
import com.evnorio.bsa.sdk.service.SdkService;

public class BsaSdk {
    public SdkService sdkService;
    /**
     * The nested holder class loads on the first call, so the instance is created lazily and only
     * once.
     */
    public static BsaSdk getInstance() {
        return BsaSdk.LazyHolder.instance;
    }

    public static class LazyHolder {
        public static final BsaSdk instance = new BsaSdk();
    }

    public void setClientKey(String clientKey) {
        SdkStore.setClientKey(clientKey);
    }

    /**
     * Null until init has run.
     */
    public SdkService getSdkService() {
        return sdkService;
    }

    public void init (Context context, String clientKey, String baseUrl) {

        // These stores must come first: SdkKeyUtil's constructor and SdkUtil's static block read
        // the app context from SdkStore.
        SdkStore.setContext(context);
        SdkStore.setAppContext(context);
        SdkStore.setClientKey(clientKey);
        SdkStore.setBaseUrl(baseUrl);

        // set baseUrl
        NetworkProvider.getInstance().setBaseUrl(baseUrl);
        BiometricPromptProvider.getInstance().init(context);

        sdkService = new SdkService.SdkServiceBuilder()
                .setAuthService(ServiceProvider.getAuthService())
                .setBiometricService(ServiceProvider.getBiometricService())
                .setCommonService(ServiceProvider.getCommonService())
                .setNodeVerificationService(ServiceProvider.getNodeVerificationService())
                .setPushService(ServiceProvider.getPushService())
                .setUserService(ServiceProvider.getUserService())
                .build();

        // create store key if not exists
        SdkKeyUtil.getInstance().init();
    }

}
