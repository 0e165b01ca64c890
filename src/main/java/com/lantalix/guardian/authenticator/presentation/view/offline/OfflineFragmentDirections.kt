/*
 * Empty holder: the private constructor blocks instances and the companion defines no actions.
 */
package com.lantalix.guardian.authenticator.presentation.view.offline

class OfflineFragmentDirections private constructor() {
    companion object {
    }
}
