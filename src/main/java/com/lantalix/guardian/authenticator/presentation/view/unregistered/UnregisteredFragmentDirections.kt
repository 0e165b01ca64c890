/*
 * Builds the NavDirections for each navigation action leaving the unregistered screen; the private
 * constructor leaves the companion factories as the only entry. Three factories return
 * ActionOnlyNavDirections with no arguments. The completion factory wraps a RegisterArgument in a
 * private data class, which packs it into a Bundle when navigation asks for arguments.
 */
package com.lantalix.guardian.authenticator.presentation.view.unregistered

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import java.io.Serializable

class UnregisteredFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality on registerUser, so directions with equal arguments
   * compare equal.
   */
  private data class ActionUnregisteredToComplete(
    val registerUser: RegisterArgument
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_unregistered_to_complete

    /**
     * Picks the Bundle entry type by inspecting RegisterArgument at runtime: Parcelable is tried
     * first, then Serializable, and a class that is neither throws UnsupportedOperationException
     * at navigation time. The value is stored under the "registerUser" key, which the destination
     * must read.
     */
    override fun getArguments(): Bundle {
      // The casts below run only after isAssignableFrom has confirmed them.
      @Suppress("CAST_NEVER_SUCCEEDS")

        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          result.putParcelable("registerUser", this.registerUser as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegisterArgument::class.java)) {
          result.putSerializable("registerUser", this.registerUser as Serializable)
        } else {
          throw UnsupportedOperationException(RegisterArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  companion object {
    /**
     * These three differ only by action id and carry an empty argument Bundle.
     */
    fun actionUnregisteredToTermsOfService(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unregistered_to_terms_of_service)

    fun actionUnregisteredToRegisterUser(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unregistered_to_register_user)

    fun actionUnregisteredToRegisterDevice(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unregistered_to_register_device)

    fun actionUnregisteredToComplete(registerUser: RegisterArgument): NavDirections =
        ActionUnregisteredToComplete(registerUser)
  }
}
