/*
 * Hands a result stored in a back stack entry's saved state to a callback when that entry resumes.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class DialogNavResultObserver(
	val entry: NavBackStackEntry,
	val key: String,
	val callback: (Any?) -> Unit
) : LifecycleEventObserver {

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		if (event === Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
			val result = entry.savedStateHandle.get<Any>(key)
			callback.invoke(result)
			// Removing the key makes each stored result reach the callback once; later resumes
			// skip it.
			entry.savedStateHandle.remove<Any>(key)
		}
	}
}
