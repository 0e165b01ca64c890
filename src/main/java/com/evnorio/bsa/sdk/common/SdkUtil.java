/*
 * Helpers shared by the SDK. It builds common request parameters from SdkStore, looks up app and
 * OS versions, builds ErrorResult objects with fixed codes, tests for emptiness, and does AES/CBC
 * string encryption keyed by a caller string. It also reads stored tokens and decrypts them
 * through SdkKeyUtil, using the same preferences file in which SdkKeyUtil stores IVs.
 */
package com.evnorio.bsa.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.evnorio.bsa.sdk.response.ErrorResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Response;

public class SdkUtil {

    public static SharedPreferences preferences;

    static {
        // Runs when the class first loads, so SdkStore's app context must already be set or class
        // initialization throws.
        preferences = SdkStore.getAppContext().getSharedPreferences(SdkStore.getAppContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Map<String, String> getCommonParams() {
        Map<String, String> header = new HashMap<>();

        // Logs only whether a client key is set, masking its value.
        Log.d("GuardianSdk", "GuardianStore.getClientKey() => " + (SdkStore.getClientKey() != null ? "***" : null));

        // There are three cases. A non-empty key gives just clientKey, and an empty key gives an
        // empty map. A null key gives os and appPackage instead, which needs SdkStore's context to
        // be set.
        if (SdkStore.getClientKey() != null) {
            if (SdkStore.getClientKey().length() <= 0) {
                return header;
            }
            header.put("clientKey", SdkStore.getClientKey());
        } else {
            header.put("os", "AOS");
            header.put("appPackage", SdkStore.getContext().getPackageName());
        }

        return header;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.SDK_INT + "";
    }

    public static int getAppVersion(Context context) {

        int version = 1;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static ErrorResult getReturnError(int code) {
        ErrorResult errorResult = new ErrorResult();

        errorResult.setErrorCode(code);
        errorResult.setErrorMessage("");

        return errorResult;
    }

    public static ErrorResult getNetworkError(Throwable e) {
        ErrorResult errorResult = new ErrorResult();

        // Each builder fixes its own code: 10004 here with the throwable's message, 10003 with the
        // HTTP status and message of a Retrofit response, and 10002 with the exception's toString.
        errorResult.setErrorCode(10004);
        errorResult.setErrorMessage(e.getMessage());

        return errorResult;
    }

    public static ErrorResult getResponseError(Response response) {
        ErrorResult errorResult = new ErrorResult();

        errorResult.setErrorCode(10003);
        errorResult.setHttpStatus(response.code());
        errorResult.setErrorMessage(response.message());

        return errorResult;
    }

    public static ErrorResult getExceptionError(Exception e) {
        ErrorResult errorResult = new ErrorResult();

        errorResult.setErrorCode(10002);
        errorResult.setErrorMessage(e.toString());

        return errorResult;
    }

    public static boolean isEmpty(final Object obj) {
        if (obj == null) {
            return true;
        }
        // Whitespace-only strings count as empty; any type not tested here, such as a Set or an
        // int array, returns false.
        if ((obj instanceof String) && (((String) obj).trim().length() == 0)) {
            return true;
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof List) {
            return ((List<?>) obj).isEmpty();
        }
        if (obj instanceof Object[]) {
            return (((Object[]) obj).length == 0);
        }
        return false;
    }

    public static String Decrypt(String text, String key) throws Exception {
        // Short keys are rejected here rather than padded as in Encrypt. For a 40-character ASCII
        // key, characters 0–31 become the 32-byte AES-256 key and characters 0–15 become the IV.
        if (key.length() < 32) {
            throw new Exception("seckey length");
        }

        String ENCRYPT_KEY = key.substring(0, 32);
        String IV = key.substring(0, 16);

        SecretKey keyspec = new SecretKeySpec(ENCRYPT_KEY.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyspec, new IvParameterSpec(IV.getBytes("UTF-8")));

        byte[] encrypted = Base64.decode(text.getBytes(), 0);
        byte[] decrypted = cipher.doFinal(encrypted);

        return new String(decrypted, "UTF-8");
    }

    public static String Encrypt(String text, String key) throws Exception {
        // The appended suffix has 32 characters, so every key reaches at least 32 and the
        // substrings below stay in range; a 10-character key, for example, uses itself plus the
        // first 22 suffix characters.
        if (key.length() < 32) {
            // pad short keys so that 32 characters are available
            key = key + "FNSVALUEfnsvalueFNSVALUEfnsvalue";
        }

        byte[] keyBytes = key.substring(0, 32).getBytes();
        String IV = key.substring(0, 16);

        SecretKey keyspec = new SecretKeySpec(keyBytes, "AES");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(IV.getBytes()));

        byte[] encrypted = c.doFinal(text.getBytes("UTF-8"));

        // Base64 flag 0 is DEFAULT, which inserts line breaks into long output; Decrypt decodes
        // with the same flag.
        return new String(Base64.encode(encrypted, 0));
    }

    public static String getRefreshToken() {
        // The preference holds encryptKey's ciphertext, and decryptKey returns an empty string
        // when no IV is stored for it.
        return SdkKeyUtil.getInstance().decryptKey(preferences.getString("refreshToken", ""));
    }

    public static String getAccessToken() {
        return SdkKeyUtil.getInstance().decryptKey(preferences.getString("accessToken", ""));
    }
}
