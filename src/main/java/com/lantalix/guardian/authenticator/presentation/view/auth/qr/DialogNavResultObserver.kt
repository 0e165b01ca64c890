/*
 * Passes a result that another screen left in a back-stack entry's SavedStateHandle to a callback
 * when the observed lifecycle reaches ON_RESUME, then deletes it.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

internal class DialogNavResultObserver(
    private val entry: NavBackStackEntry,
    private val key: String,
    private val callback: (Any?) -> Unit
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
            val result = entry.savedStateHandle.get<Any>(key)
            callback(result)
            // Removing the key after the callback keeps a later ON_RESUME from delivering the same
            // result again.
            entry.savedStateHandle.remove<Any>(key)
        }
    }
}
