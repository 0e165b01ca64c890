/*
 * Builds NavDirections for every navigation leaving the splash screen. Routes without arguments
 * use ActionOnlyNavDirections with just an action id, and the two routes that carry data use
 * private classes that pack their argument into a Bundle under a fixed key. Those classes compare
 * by their argument, so two directions built with the same value are equal.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import java.io.Serializable

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashToUpdateCheck1Dialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_update_check_1_dialog)

    fun actionSplashToUpdateCheck2Dialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_update_check_2_dialog)

    /**
     * The message is passed through unchanged and bundled under the key "emergencyMsg".
     */
    fun actionSplashToUpdateCheck3Dialog(emergencyMsg: String): NavDirections =
        ActionSplashToUpdateCheck3Dialog(emergencyMsg)

    fun actionSplashToUnregistered(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_unregistered)

    fun actionSplashToPermission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_permission)

    fun actionSplashToRegisteredMain(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_registered_main)

    fun actionSplashToDevicePermissionDialog(type: Constants.PermissionTypes):
        NavDirections = ActionSplashToDevicePermissionDialog(type)

    fun actionSplashToOffline(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_offline)
  }

  private class ActionSplashToUpdateCheck3Dialog(
    val emergencyMsg: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splash_to_update_check_3_dialog

    override fun getArguments(): Bundle {
      // A new Bundle is built on each call, so callers can change it without affecting this
      // object.
      val result = Bundle()
      result.putString("emergencyMsg", this.emergencyMsg)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSplashToUpdateCheck3Dialog) return false
      
      if (emergencyMsg != other.emergencyMsg) return false

      return true
    }

    /**
     * The hash follows the single compared field, which keeps equals and hashCode consistent for
     * sets and map keys.
     */
    override fun hashCode(): Int = emergencyMsg.hashCode()

    override fun toString(): String =
        "ActionSplashToUpdateCheck3Dialog(emergencyMsg=$emergencyMsg)"
  }

  private class ActionSplashToDevicePermissionDialog(
    val type: Constants.PermissionTypes
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splash_to_device_permission_dialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the declared class, not the runtime instance. Parcelable is tried first,
      // so a type implementing both is stored as Parcelable, and Kotlin enums pass the
      // Serializable check through java.lang.Enum.
      if (Parcelable::class.java.isAssignableFrom(Constants.PermissionTypes::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Constants.PermissionTypes::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        // Reached only when the declared type implements neither interface, so the failure appears
        // when the arguments are requested.
        throw UnsupportedOperationException(Constants.PermissionTypes::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSplashToDevicePermissionDialog) return false
      
      if (type != other.type) return false

      return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String =
        "ActionSplashToDevicePermissionDialog(type=$type)"
  }
}
