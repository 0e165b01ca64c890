/*
 * Keeps one AES-256/GCM key in the Android Keystore and uses it to encrypt and decrypt strings for
 * local storage. init loads the keystore and creates the key if it is absent; encryptKey and
 * decryptKey need that loaded keystore. Each encryption gets a fresh IV, saved in shared
 * preferences under the Base64 ciphertext, so decryption finds the IV by the ciphertext it is
 * given.
 */
package com.evnorio.bsa.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class SdkKeyUtil {

    public KeyStore keyStore;
    public SharedPreferences preferences;

    public static class LazyHolder {
        public static final SdkKeyUtil instance = new SdkKeyUtil();
    }

    /**
     * Reads SdkStore's app context, so the first getInstance call must come after BsaSdk.init has
     * set it.
     */
    public SdkKeyUtil() {
        preferences = SdkStore.getAppContext().getSharedPreferences(SdkStore.getAppContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SdkKeyUtil getInstance() {
        return SdkKeyUtil.LazyHolder.instance;
    }

    public void init() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore takes no stream or password; load(null) just readies it.
            keyStore.load(null);
            if (!keyStore.containsAlias("SecretKeyAlias")) {
                createKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(
                    "SecretKeyAlias",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            // The key material stays inside the keystore; only the alias is used afterwards.
            keyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String encryptKey(String text) {
        String str = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, ((KeyStore.SecretKeyEntry) keyStore.getEntry("SecretKeyAlias", null)).getSecretKey());
            // With a keystore key and no spec, the cipher picks a random IV, so encrypting the
            // same text twice gives different ciphertexts and separate preference entries.
            byte[] iv = cipher.getIV();
            byte[] encodedBytes = cipher.doFinal(text.getBytes("UTF-8"));
            String ivString = Base64.encodeToString(iv, Base64.NO_WRAP);
            str = Base64.encodeToString(encodedBytes, Base64.NO_WRAP);
            // the IV is stored in preferences under the encrypted text
            preferences.edit().putString(str, ivString).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if any step failed.
        return str;
    }

    public String decryptKey(String text) {
        String str = "";
        try {
            String ivString = preferences.getString(text, "");
            // A ciphertext with no stored IV yields an empty string.
            if (ivString.isEmpty()) {
                return str;
            }
            byte[] iv = Base64.decode(ivString, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the GCM tag length in bits; an altered ciphertext makes doFinal throw, and
            // the empty string is returned.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) keyStore.getEntry("SecretKeyAlias", null)).getSecretKey(), spec);
            byte[] encryptedBytes = Base64.decode(text, Base64.NO_WRAP);
            str = new String(cipher.doFinal(encryptedBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
