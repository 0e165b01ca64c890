/*
 * Holds string tables that Gson fills from JSON objects named LoginPage, Error, Biometrics,
 * AuthStatus and DeviceCredential, each as a key-to-text map.
 */
package com.evnorio.bsa.sdk.common;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class TranslationModel {

    @SerializedName("LoginPage")
    public HashMap loginPage;

    @SerializedName("Error")
    public HashMap error;

    @SerializedName("Biometrics")
    public HashMap biometrics;

    @SerializedName("AuthStatus")
    public HashMap authStatus;

    @SerializedName("DeviceCredential")
    public HashMap deviceCredential;

    /**
     * Starting with empty maps means a section missing from the JSON still yields an empty map
     * rather than null, since Gson keeps constructor values for absent keys.
     */
    public TranslationModel() {
        loginPage = new HashMap();
        error = new HashMap();
        biometrics = new HashMap();
        authStatus = new HashMap();
        deviceCredential = new HashMap();
    }

    /**
     * Getters return the live raw map under an unchecked String type, so the values are whatever
     * Gson parsed.
     */
    public Map<String, String> getLoginPage() {
        return loginPage;
    }

    public Map<String, String> getErrorMessage() {
        return error;
    }

    public Map<String, String> getBiometric() {
        return biometrics;
    }

    public Map<String, String> getAuthStatus() {
        return authStatus;
    }

    public Map<String, String> getDeviceCredential() {
        return deviceCredential;
    }
}
