/*
 * Marker interface with no members, implemented by PushObserverService.
 */
package com.lantalix.guardian.authenticator.data.observer

interface PushObservable
