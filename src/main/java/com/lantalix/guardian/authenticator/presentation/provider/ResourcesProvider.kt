/*
 * Hands out the wrapped Context and string resources looked up by id through it.
 */
package com.lantalix.guardian.authenticator.presentation.provider

import android.content.Context
import androidx.annotation.StringRes

/**
 * JvmName keeps the property getter from clashing with the explicit getContext().
 */
class ResourcesProvider(@get:JvmName("context") val context: Context) {

    // callers read the context as .context and as getContext()
    fun getContext() = context

    fun getStringResource(@StringRes stringResId: Int): String {
        return context.getString(stringResId)
    }

    fun getString(@StringRes stringResId: Int) = getStringResource(stringResId)
}
