package com.lantalix.guardian.authenticator.data.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

object PreferenceHelper {

    /**
     * Preference Instance
     * @param context context
     * @return Preferences instance
     */
    internal fun getPreferences(context: Context): SharedPreferences {
        // Uses the app-wide default preferences file, so every caller shares the same keys.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Get object with loaded type
     * @param preferences Preference Instance
     * @param key Key
     * @param defaultValue default value
     * @return Object
     */
    internal fun getValue(preferences: SharedPreferences, key: String, defaultValue: Any?): Any? {
        // The default's runtime type picks the getter. A null default reads a String, and any
        // other type throws UnsupportedOperationException.
        return when (defaultValue) {
            null -> preferences.getString(key, null)
            is String -> preferences.getString(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            else -> throw UnsupportedOperationException("Error")
        }
    }

    /**
     * Save with async #apply()
     * @param preferences Preference Instance
     * @param key Key
     * @param value Value for save
     */
    internal fun putValue(preferences: SharedPreferences, key: String, value: Any?) {
        // Uses the same type dispatch as getValue, and a null value stores a null String. apply()
        // writes to disk asynchronously, but a read made right after still sees the new in-memory
        // value.
        when (value) {
            null -> preferences.edit().putString(key, value as String?)
            is String -> preferences.edit().putString(key, value)
            is Int -> preferences.edit().putInt(key, value)
            is Boolean -> preferences.edit().putBoolean(key, value)
            is Float -> preferences.edit().putFloat(key, value)
            is Long -> preferences.edit().putLong(key, value)
            else -> throw UnsupportedOperationException("Error")
        }.apply()
    }
}
