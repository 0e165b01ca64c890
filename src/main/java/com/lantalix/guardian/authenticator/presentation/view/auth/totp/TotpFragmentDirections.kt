/*
 * This type holds no navigation actions, and its private constructor means it is never
 * instantiated.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.totp

class TotpFragmentDirections private constructor() {
    companion object {
    }
}
