/*
 * Delivers a one-time result left under a key in a back stack entry's SavedStateHandle. On each
 * ON_RESUME, if the key exists, its value, which may be null, is passed to the callback. The key
 * is then removed, so the same result is delivered only once.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class DialogResultObserver(
    private val entry: NavBackStackEntry,
    private val key: String,
    private val callback: (Any?) -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
            val result = entry.savedStateHandle.get<Any>(key)
            callback(result)
            entry.savedStateHandle.remove<Any>(key)
        }
    }

}
