/*
 * Declares a class that cannot be instantiated, with an empty companion object and no navigation
 * actions.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

class DeregisterFragmentDirections private constructor() {
    companion object
}
