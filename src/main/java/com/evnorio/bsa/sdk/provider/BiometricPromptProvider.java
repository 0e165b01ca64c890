/*
 * Wraps the AndroidX biometric prompt and an Android Keystore AES key in a process-wide singleton,
 * which must get a Context through init before any status, keyguard or keystore query.
 * registerBiometric shows a plain biometric prompt, and on success AuthCallback generates the key.
 * authenticate first checks that the key exists and is still valid, then shows a prompt bound to a
 * cipher built from it. When biometrics are unusable, both fall back to a device-credential prompt
 * if the keyguard is secure, and otherwise report a 90xx status through Callback.onFailure. Status
 * codes come from getBiometricStatus and checkKeyValidity, and messages come from
 * TranslationServiceImpl.
 */
package com.evnorio.bsa.sdk.provider;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.evnorio.bsa.sdk.service.impl.TranslationServiceImpl;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.security.Key;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class BiometricPromptProvider {

    public static final int MAX_AVAILABLE_TIMES = 2147483647;

    /**
     * Keystore alias shared by generateKey, initCipher, checkKeyValidity and hasKey; a key stored
     * under a different alias would not be found by any of them.
     */
    private static final String MY_APP_ALIAS = "MY_APP_ALIAS";

    /**
     * Set by init and read whenever a BiometricManager, KeyguardManager or FingerprintIdentify is
     * built, so init must run before those calls.
     */
    public Context context;
    public FingerprintIdentify fingerprintIdentify;
    /**
     * initCipher and hasKey replace this with a freshly loaded keystore on every call, while
     * checkKeyValidity creates one only when it is still null.
     */
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;

    /**
     * Worker thread shared by every prompt for delivering AuthCallback.
     */
    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();


    /**
     * Holder class: the JVM creates the single instance the first time LazyHolder is used, without
     * explicit locking.
     */
    public static class LazyHolder {
        public static final BiometricPromptProvider instance = new BiometricPromptProvider();
    }

    public static BiometricPromptProvider getInstance() {
        return BiometricPromptProvider.LazyHolder.instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * onSuccess gets 0 after a completed prompt, or a 90xx status from hasNewBiometricEnrolled;
     * onFailure gets either a prompt error code named by getErrorName or a 90xx status with its
     * translated message.
     */
    public interface Callback {
        void onSuccess(int result);

        void onFailure(int errorCode, String errorMessage);

        void onHelp(int errorCode, String errorMessage);
    }

    /**
     * Names the error code passed to onAuthenticationError; codes without a case fall to the
     * default, so 13 gives UserCancel while 6 gives FingerprintScannerUnknownError.
     */
    public String getErrorName(int errorCode) {
        switch (errorCode) {
            case 1:
                return "FingerprintScannerNotAvailable";
            case 2:
                return "AuthenticationProcessFailed";
            case 3:
                return "AuthenticationTimeout";
            case 4:
                return "DeviceOutOfMemory";
            case 5:
                return "SystemCancel";
            case 7:
                return "DeviceLocked";
            case 8:
                return "HardwareError";
            case 9:
                return "DeviceLockedPermanent";
            case 10:
                return "UserFallback";
            case 11:
                return "FingerprintScannerNotEnrolled";
            case 12:
                return "FingerprintScannerNotSupported";
            case 13:
                return "UserCancel";
            case 14:
                return "PasscodeNotSet";
            default:
                return "FingerprintScannerUnknownError";
        }
    }

    /**
     * Shows a biometric-only prompt without checking the status first; because isBiometric is
     * passed on as regenerateKey, a successful result generates a new keystore key.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void resetBiometric(FragmentActivity activity,
                               String title,
                               String subTitle,
                               String description,
                               String negativeButtonText,
                               Callback callback) {
        // Building the prompt and calling authenticate are posted to the main looper together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean isBiometric = true;
                BiometricPrompt biometricPrompt = getBiometricPrompt(isBiometric, activity, callback);
                BiometricPrompt.PromptInfo promptInfo = createPromptInfo(negativeButtonText, title, subTitle, description);
                if (isBiometric) {
                    biometricPrompt.authenticate(promptInfo);
                } else {
                    Cipher cipher = getCipher();
                    BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                    biometricPrompt.authenticate(promptInfo, cryptoObject);
                }
            }
        });
    }

    /**
     * With usable biometrics, the prompt's success creates a new key under the alias; without
     * them, a device-credential prompt is shown, which creates no key, or the status is sent
     * straight back when the keyguard is not secure.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void registerBiometric(FragmentActivity activity,
                                  String title,
                                  String subTitle,
                                  String description,
                                  String negativeButtonText,
                                  Callback callback) throws Exception {
        // 9000 means BiometricManager reported success; any other value is one of the codes from
        // getBiometricStatus.
        int biometricStatus = this.getBiometricStatus();

        if (biometricStatus == 9000) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final boolean isBiometric = true;
                    BiometricPrompt biometricPrompt = getBiometricPrompt(isBiometric, activity, callback);
                    BiometricPrompt.PromptInfo promptInfo = createPromptInfo(negativeButtonText, title, subTitle, description);
                    if (isBiometric) {
                        biometricPrompt.authenticate(promptInfo);
                    } else {
                        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(getCipher());
                        biometricPrompt.authenticate(promptInfo, cryptoObject);
                    }
                }
            });
        } else {
            if(this.isDeviceSecure()) {
                showPrompt(
                        activity,
                        TranslationServiceImpl.getInstance().getDeviceCredentialFromText("title"),
                        TranslationServiceImpl.getInstance().getDeviceCredentialFromText("subTitleRegister"),
                        TranslationServiceImpl.getInstance().getDeviceCredentialFromText("description"),
                        callback);
            } else {
                // Reports the getBiometricStatus code itself, for example 9004 when no biometric
                // is enrolled.
                callback.onFailure(biometricStatus, TranslationServiceImpl.getInstance().getRtCodeFromMessage(biometricStatus));
            }
        }
    }

    /**
     * Only logs the SDK level; no prompt, key or executor is released here.
     */
    public void release() {
        int currentAndroidVersion = Build.VERSION.SDK_INT;
        Log.d("BiometricPromptHelper", "currentAndroidVersion => " + currentAndroidVersion);
    }

    /**
     * Created once and cached; init(context) must have run first because the constructor receives
     * the stored context.
     */
    public FingerprintIdentify getFingerprintIdentify() {
        if (this.fingerprintIdentify != null) {
            return this.fingerprintIdentify;
        } else {
            this.fingerprintIdentify = new FingerprintIdentify(this.context);
            this.fingerprintIdentify.setSupportAndroidL(true);
            this.fingerprintIdentify.init();
            return this.fingerprintIdentify;
        }
    }

    /**
     * Checks run in order: biometric status, key presence (9005), key validity (9006), and only
     * then the cipher-bound prompt. Each failure calls onFailure synchronously on the caller's
     * thread and returns before anything is posted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void authenticate(FragmentActivity activity,
                             String title,
                             String subTitle,
                             String description,
                             String negativeButtonText,
                             Callback callback) {
        int currentAndroidVersion = Build.VERSION.SDK_INT;
        Log.d("BiometricPromptHelper", "currentAndroidVersion => " + currentAndroidVersion);

        int status = getBiometricStatus();
        if (status == 9000) {
            if (!hasKey()) {   // If there's no key, it means that the registration has not taken place.
                int code = 9005;
                callback.onFailure(code, TranslationServiceImpl.getInstance().getRtCodeFromMessage(code));
                return;
            }

            status = checkKeyValidity();
            if (status == 9006) {      // When new biometrics are registered, it will be 'Key is invalid'.
                callback.onFailure(status, TranslationServiceImpl.getInstance().getRtCodeFromMessage(status));
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // false both selects the CryptoObject branch and tells AuthCallback not to
                    // regenerate the key, so a successful authentication keeps the registered key.
                    final boolean isBiometric = false;
                    BiometricPrompt biometricPrompt = getBiometricPrompt(isBiometric, activity, callback);
                    BiometricPrompt.PromptInfo promptInfo = createPromptInfo(negativeButtonText, title, subTitle, description);
                    if (isBiometric) {
                        biometricPrompt.authenticate(promptInfo);
                    } else {
                        // initCipher reloads the keystore and initialises an encrypt-mode cipher
                        // over the stored key, and the prompt then ties that cipher to the user's
                        // authentication.
                        Cipher cipher = getCipher();
                        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                        biometricPrompt.authenticate(promptInfo, cryptoObject);
                    }
                }
            });
        } else {
            // Same fallback as registration, differing only in the subtitle text key.
            if (this.isDeviceSecure()) {
                showPrompt(
                        activity,
                        TranslationServiceImpl.getInstance().getDeviceCredentialFromText("title"),
                        TranslationServiceImpl.getInstance().getDeviceCredentialFromText("subTitleAuth"),
                        TranslationServiceImpl.getInstance().getDeviceCredentialFromText("description"),
                        callback);
            } else {
                callback.onFailure(status, TranslationServiceImpl.getInstance().getRtCodeFromMessage(status));
            }
        }

    }

    /**
     * Shows the device-credential prompt with the caller's own text, or reports 9011 through
     * onFailure when the keyguard is not secure.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void authDeviceCredential(FragmentActivity activity,
                             String title,
                             String subTitle,
                             String description,
                             Callback callback){

        if(this.isDeviceSecure()) {
            showPrompt(
                    activity,
                    title,
                    subTitle,
                    description,
                    callback);
        } else {
            callback.onFailure(9011, TranslationServiceImpl.getInstance().getRtCodeFromMessage(9011));
        }
    }

    /**
     * Reports through onSuccess the states a caller can act on: 9000 key still valid, 9006 key
     * invalidated by a new enrollment, 9010 biometrics unusable but a secure keyguard present.
     * Example: a fingerprint was added after generateKey on API 24 or later, so checkKeyValidity
     * catches KeyPermanentlyInvalidatedException and the callback gets onSuccess(9006). A missing
     * key gives 9005 through onFailure.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void hasNewBiometricEnrolled(Callback callback) {
        int status = getBiometricStatus();
        if (status != 9000) {
            if (!isDeviceSecure()) {
                callback.onFailure(status, TranslationServiceImpl.getInstance().getRtCodeFromMessage(status));
                return;
            }
            // No usable biometrics, but the device credential can be used instead
            status = 9010;
        } else {
            status = checkKeyValidity();
            if (status != 9000 && status != 9006) {
                callback.onFailure(status, TranslationServiceImpl.getInstance().getRtCodeFromMessage(status));
                return;
            }
        }
        callback.onSuccess(status);
    }

    /**
     * All prompts share one single-thread executor. AuthCallback, and so Callback, runs on that
     * worker thread, not the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public BiometricPrompt getBiometricPrompt(boolean isBiometric, FragmentActivity activity, Callback callback) {
        // Each call builds a new AuthCallback and a BiometricPrompt bound to the given activity,
        // sharing only the executor.
        AuthCallback authenticationCallback = new AuthCallback(isBiometric, callback);
        ExecutorService executor = callbackExecutor;
        return new BiometricPrompt(activity, executor, authenticationCallback);
    }

    /**
     * Sets a negative button text because the builder requires non-empty text for a prompt that
     * does not allow the device credential; null or empty text makes build() throw.
     */
    private BiometricPrompt.PromptInfo createPromptInfo(String negativeButtonText,
                                        String title,
                                        String subTitle,
                                        String description) {
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setNegativeButtonText(negativeButtonText);
        builder.setDescription(description);
        builder.setSubtitle(subTitle);
        builder.setTitle(title);
        return builder.build();

    }

    public Cipher getCipher() {
        return this.initCipher();
    }

    /**
     * Translates BiometricManager.canAuthenticate into the SDK's status codes: 0 becomes 9000, 12
     * and 1 become 9003, 11 becomes 9004, and every other result becomes 9008.
     */
    public final int getBiometricStatus() {
        int errorCode;
        BiometricManager manager = BiometricManager.from(this.context);
        int code = manager.canAuthenticate();

        switch (code) {
            case 0:     // BIOMETRIC_SUCCESS
                errorCode = 9000;
                break;
            case 12:    // BIOMETRIC_ERROR_NO_HARDWARE
            case 1:     // BIOMETRIC_ERROR_HW_UNAVAILABLE
                errorCode = 9003;
                break;
            case 11:    // BIOMETRIC_ERROR_NONE_ENROLLED
                errorCode = 9004;
                break;
            default:
                errorCode = 9008;
                break;
        }

        return errorCode;
    }

    /**
     * Returns false both when the keyguard is not secure and when the lookup throws, for example
     * when context is still null because init was not called.
     */
    public final boolean isDeviceSecure()  {
        boolean isSecure = false;
        try {
            isSecure = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSecure;

    }

    /**
     * Creates an AES/CBC/PKCS7 key under the alias that needs user authentication and, from API
     * 24, is invalidated when a new biometric is enrolled; checkKeyValidity reports that
     * invalidation as 9006.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void generateKey() {
        try {
            this.keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder =
                    new KeyGenParameterSpec.Builder(MY_APP_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setUserAuthenticationRequired(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder = builder.setInvalidatedByBiometricEnrollment(true); //해지 활성화
            }


            this.keyGenerator.init(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.keyGenerator.generateKey();
    }

    /**
     * Returns an encrypt-mode cipher over the stored key, or null when the key is missing,
     * invalidated or cannot be loaded; a missing key makes cipher.init throw, which the generic
     * catch turns into null.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final Cipher initCipher() {
        Cipher cipher = null;
        try {

            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
            Key key = this.keyStore.getKey(MY_APP_ALIAS, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            Log.d("BiometricPromptHelper", "initCipher true");
            return cipher;
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.d("BiometricPromptHelper", "KeyPermanentlyInvalidatedException");

            return null;
        } catch (Exception e) {
            Log.d("BiometricPromptHelper", e.toString());
            return null;
        }
    }

    /**
     * Probes the key by initialising a cipher with it: 9000 when init succeeds, 9005 when no key
     * is stored, 9006 when the key is invalidated, and 9008 for any other failure.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final int checkKeyValidity() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Loads the keystore only when no earlier call has, otherwise reusing the instance
            // left by hasKey or initCipher.
            if (this.keyStore == null) {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
            }
            Key key = this.keyStore.getKey(MY_APP_ALIAS, null);
            if (key != null) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return 9000;
            } else {
                return 9005;
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.d("BiometricPromptHelper", "KeyPermanentlyInvalidatedException");

            return 9006;
        } catch (Exception e) {
            Log.d("BiometricPromptHelper", "hasNewBiometricEnrolled " + "Exception : " + e.toString());

            return 9008;
        }
    }



    /**
     * Checks only that the key exists, not that it is still usable, which is why authenticate also
     * calls checkKeyValidity.
     */
    public final boolean hasKey() {
        //Key 유무
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
            Key secretKey = this.keyStore.getKey(MY_APP_ALIAS, null);
            if (secretKey != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the runnable to the main looper, so it runs later on the UI thread and this method
     * returns before it runs.
     */
    public final void runOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public class AuthCallback extends BiometricPrompt.AuthenticationCallback {
        public Callback callback;
        public boolean regenerateKey;

        public AuthCallback(boolean regenerateKey, Callback callback) {
            this.callback = callback;
            this.regenerateKey = regenerateKey;
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            callback.onFailure(errorCode, getErrorName(errorCode));
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            // True only on the registration and reset paths, so the new key is created after the
            // user has authenticated and before onSuccess is reported.
            if (regenerateKey) {
                generateKey();
            }
            callback.onSuccess(0);
        }
    }

    /**
     * Device-credential prompt shared by the fallback paths and authDeviceCredential. No negative
     * button is set because the builder rejects one when the device credential is allowed, and no
     * CryptoObject is used, so success only reports 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void showPrompt(
            FragmentActivity activity,
            String title,
            String subTitle,
            String description,
            Callback callback) {
        // false keeps AuthCallback from generating a key after a credential-only success.
        BiometricPrompt biometricPrompt = getBiometricPrompt(false, activity, callback);

        BiometricPrompt.PromptInfo.Builder builder = null;

        // From API 30 the allowed-authenticators flag is used; below it,
        // setDeviceCredentialAllowed is used to allow the device credential instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setAllowedAuthenticators(32768);      // BiometricManager.Authenticators.DEVICE_CREDENTIAL
            builder.setTitle(title);
            builder.setDescription(description);
        } else {
            builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setDeviceCredentialAllowed(true);       // device credential allowed
            builder.setTitle(title);
            builder.setDescription(description);
        }

        builder.setSubtitle(subTitle);
        BiometricPrompt.PromptInfo promptInfo = builder.build();

        // Only authenticate is posted; the prompt and PromptInfo are built on the calling thread.
        runOnUiThread(() -> biometricPrompt.authenticate(promptInfo));
    }

}
