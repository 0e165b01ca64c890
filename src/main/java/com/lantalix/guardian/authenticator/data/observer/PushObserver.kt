/*
 * Callback contract that receives a push payload as string key-value pairs.
 */
package com.lantalix.guardian.authenticator.data.observer

interface PushObserver {
    fun onPushReceived(data:Map<String, String>)
}
