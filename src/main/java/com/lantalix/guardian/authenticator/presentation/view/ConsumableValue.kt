/*
 * Wraps a value so consume runs its callback only on the first call; later calls do nothing.
 */
package com.lantalix.guardian.authenticator.presentation.view

class ConsumableValue<T>(val value: T) {
    private var consumed = false
    fun consume(callback: ConsumableValue<T>.(value: T) -> Unit) {
        if (!consumed) {
            consumed = true
            callback(this, value)
        }
    }
}
