/*
 * Builds the argument-free navigation action from the permission screen to splash. The private
 * constructor leaves the companion factory as the only way in.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R

class PermissionFragmentDirections private constructor() {
  companion object {
    fun actionPermissionToSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_permission_to_splash)
  }
}
