/*
 * Delivers a navigation result, stored under a key in a back stack entry's saved state handle, to
 * a callback when that entry resumes.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class DialogNavResultObserver(
    private val entry: NavBackStackEntry,
    private val name: String,
    private val callback: (Any?) -> Unit
) : LifecycleEventObserver {
    /**
     * Acts only on ON_RESUME and only when entry.savedStateHandle.contains(name) is true.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(name)) {
            val result = entry.savedStateHandle.get<Any>(name)
            callback(result)
            // Removing the key after the callback makes each stored result fire once instead of on
            // every later resume.
            entry.savedStateHandle.remove<Any>(name)
        }
    }
}
