/*
 * Builds argument-free navigation actions for leaving the delete-user sheet: one toward the
 * unregistered screen after deletion, and one toward the registered main screen after token
 * expiry.
 */
package com.lantalix.guardian.authenticator.presentation.view.deleteUser

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R

class DeleteUserDialogFragmentDirections private constructor() {
  companion object {
    fun actionDeleteUserToUnregistered(): NavDirections =
        ActionOnlyNavDirections(R.id.delete_user_to_unregistered)

    fun actionDeleteUserToRegisteredMain(): NavDirections =
        ActionOnlyNavDirections(R.id.delete_user_to_registered_main)
  }
}
