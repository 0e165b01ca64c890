/*
 * Holds navigation directions for the auth type screen and currently defines none.
 */
package com.lantalix.guardian.authenticator.presentation.view.authType

class AuthTypeFragmentDirections private constructor() {
    companion object {
    }
}
