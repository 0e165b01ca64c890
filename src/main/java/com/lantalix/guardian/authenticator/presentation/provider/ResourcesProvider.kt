package com.lantalix.guardian.authenticator.presentation.provider

import android.content.Context
import androidx.annotation.StringRes

/**
 * Lets callers look up strings without holding a Context themselves.
 */
class ResourcesProvider(private var context: Context) {

    fun getStringResource(@StringRes stringResId: Int): String {
        return context.getString(stringResId)
    }
}
