/*
 * Empty navigation holder: its constructor is private and it defines no actions.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

class AuthHistoryFragmentDirections private constructor() {
    companion object {
    }
}
