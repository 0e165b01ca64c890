/*
 * Delivers a result left under a key in a back stack entry's saved state. On each resume of the
 * observed owner, if the key is present, its value goes to the callback. The value is then
 * removed, so it is handled only once.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class DialogNavResultObserver (
    private val navBackStackEntry: NavBackStackEntry,
    private val key: String,
    private val callback: (result: Any?) -> Unit
): LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(key)) {
            val result = navBackStackEntry.savedStateHandle.get<Any>(key)
            callback(result)

            navBackStackEntry.savedStateHandle.remove<Any>(key)
        }
    }
}
