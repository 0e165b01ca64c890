/*
 * Hands a result stored under key in a back stack entry's saved state to callback when the
 * observed lifecycle resumes, then removes it so each stored result is handled only once.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class NavResultObserver(private val entry: NavBackStackEntry, private val key: String, private val callback: (result: Any?) -> Unit): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
            callback(entry.savedStateHandle[key])
            entry.savedStateHandle.remove<Any>(key)
        }
    }
}
