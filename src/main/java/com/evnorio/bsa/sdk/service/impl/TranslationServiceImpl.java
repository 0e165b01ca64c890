/*
 * Loads UI and error texts from a JSON asset chosen by the device language and serves them by key.
 * The single instance is built on the first getInstance call through a holder class. The
 * constructor reads the asset and parses it with Gson into a TranslationModel. The getters look up
 * one text in the model's maps.
 */
package com.evnorio.bsa.sdk.service.impl;

import android.content.Context;
import android.os.Build;

import com.evnorio.bsa.sdk.common.SdkStore;
import com.evnorio.bsa.sdk.common.TranslationModel;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TranslationServiceImpl {
    public TranslationModel translationModel;

    /**
     * Returns the language of the first configured locale, using the locale list from API 24 and
     * the single locale field before that. On an exception it returns an empty string, which then
     * selects the default asset.
     */
    public static String getLanguageCode(Context context) {
        String locale;

        try {
            locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.getResources().getConfiguration().getLocales().get(0).getLanguage()
                    : context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            locale = "";
            e.printStackTrace();
        }

        return locale;
    }

    /**
     * The JVM initializes this class, and so creates the instance, only on first access and only
     * once, which makes getInstance lazy without locking.
     */
    public static class LazyHolder {
        public static final TranslationServiceImpl instance = new TranslationServiceImpl();
    }

    public TranslationServiceImpl() {
        // Assigned before loading, so a failed read or parse leaves this empty model instead of
        // null.
        this.translationModel = new TranslationModel();

        Gson gson = new Gson();

        try {

            String languageCode = getLanguageCode(SdkStore.getContext());

            String file_name = "translation.json";

            // Only "ko" selects the Korean asset. Every other language code, including an empty
            // one, uses translation.json.
            switch (languageCode) {
                case "ko":
                    file_name = "translation_ko.json";
                    break;
                case "en":
                default:
                    file_name = "translation.json";
                    break;

            }

            byte[] buffer;
            try (InputStream is = SdkStore.getContext().getResources().getAssets().open(file_name)) {

                // The whole asset is read until the end of the stream.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 8192-byte chunks until read returns -1, so assets of any size are
                // copied whole.
                byte[] chunk = new byte[8192];
                int n;
                while ((n = is.read(chunk)) != -1) {
                    out.write(chunk, 0, n);
                }
                buffer = out.toByteArray();
            }

            String text = new String(buffer, StandardCharsets.UTF_8);

            this.translationModel = gson.fromJson(text, TranslationModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TranslationServiceImpl getInstance() {
        return LazyHolder.instance;
    }

    public String getBiometricFromText(String key) {
        return this.translationModel.getBiometric().get(key);
    }

    public String getDeviceCredentialFromText(String key) {
        return this.translationModel.getDeviceCredential().get(key);
    }

    public String getRtCodeFromMessage(int rtCode) {
        // The numeric code is looked up as its decimal string, so -1 is looked up as "-1".
        return this.translationModel.getErrorMessage().get(String.valueOf(rtCode));
    }
}
