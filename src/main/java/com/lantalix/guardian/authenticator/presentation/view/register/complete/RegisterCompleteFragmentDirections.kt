/*
 * Builds the NavDirections for each action that leaves the register-complete screen. Splash, user
 * registration and device registration use ActionOnlyNavDirections with an empty argument bundle.
 * The two permission actions carry a PermissionTypes value under the key "type". The fragment
 * passes these objects to navigateSafely.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.complete

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes
import java.io.Serializable

class RegisterCompleteFragmentDirections private constructor() {
  /**
   * As a data class it compares equal whenever the type matches, so two directions for the same
   * permission type are interchangeable.
   */
  data class ActionRegisterCompleteToRequirePermission(
    val type: PermissionTypes
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_complete_to_require_permission

    override fun getArguments(): Bundle {
      @Suppress("CHECKRESULT")

        val result = Bundle()
        // Parcelable is tried first, so a type that implements both is stored with putParcelable.
        // A Kotlin enum is Serializable through java.lang.Enum and otherwise takes the second
        // branch.
        if (Parcelable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // Thrown on every call when PermissionTypes is neither, since the check is made on the
          // class rather than on the value.
          throw UnsupportedOperationException(PermissionTypes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Uses the same bundle layout as the require-permission action and differs only in the action id
   * it targets.
   */
  data class ActionRegisterCompleteToDevicePermission(
    val type: PermissionTypes
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_complete_to_device_permission

    override fun getArguments(): Bundle {
      @Suppress("CHECKRESULT")

        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(PermissionTypes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    @CheckResult
    public fun actionRegisterCompleteToSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_complete_to_splash)

    @CheckResult
    public fun actionRegisterCompleteToRegisterUser(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_complete_to_register_user)

    @CheckResult
    public fun actionRegisterCompleteToRegisterDevice(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_complete_to_register_device)

    @CheckResult
    public fun actionRegisterCompleteToRequirePermission(type: PermissionTypes):
        NavDirections = ActionRegisterCompleteToRequirePermission(type)

    @CheckResult
    public fun actionRegisterCompleteToDevicePermission(type: PermissionTypes): NavDirections =
        ActionRegisterCompleteToDevicePermission(type)
  }
}
