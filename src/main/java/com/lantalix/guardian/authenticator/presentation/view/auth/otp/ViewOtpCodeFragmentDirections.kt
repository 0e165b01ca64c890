/*
 * Empty navigation holder with no actions, and it cannot be instantiated.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.otp

class ViewOtpCodeFragmentDirections private constructor() {
  companion object {
  }
}
