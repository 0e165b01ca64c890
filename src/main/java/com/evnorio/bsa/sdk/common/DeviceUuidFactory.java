package com.evnorio.bsa.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id sent to the server: a random UUID made once and kept in the default preferences
 * under "deviceUuid".
 */
public class DeviceUuidFactory {
    public String getDeviceUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String uuid = preferences.getString("deviceUuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("deviceUuid", uuid).apply();
        }
        return uuid;
    }
}
