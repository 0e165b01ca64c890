/*
 * Declares no navigation actions, so its companion object offers no factories.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.result

class RequestAuthResultFragmentDirections private constructor() {
  companion object {
  }
}
