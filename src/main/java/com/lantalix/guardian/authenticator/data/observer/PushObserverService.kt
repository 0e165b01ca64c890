/*
 * Singleton that forwards each push payload to every registered observer, in list order.
 */
package com.lantalix.guardian.authenticator.data.observer

object PushObserverService:PushObservable {

    @JvmField
    val observers: ArrayList<PushObserver> = ArrayList()

    fun notify(data: Map<String, String>) {
        observers.forEach { it.onPushReceived(data) }
    }
}
