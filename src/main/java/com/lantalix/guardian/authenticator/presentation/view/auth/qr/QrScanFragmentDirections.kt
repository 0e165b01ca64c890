/*
 * Builds the navigation requests that leave the QR scan screen, each pairing an action id from R
 * with a Bundle of arguments. Callers use the companion factories, since the outer class cannot be
 * instantiated. Three actions are data classes that write their fields into a fresh Bundle on each
 * getArguments call, and the destination has to read them back under the same key strings.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get a direction.
 */
class QrScanFragmentDirections private constructor() {
  public data class ActionQrScanToRequirePermission(
    public val type: PermissionTypes
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_qr_scan_to_require_permission

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The test runs on the declared class, not on the instance, so every call takes the same
        // branch; Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PermissionTypes::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // A Kotlin enum is Serializable, so enums reach the second branch and never get here.
          throw UnsupportedOperationException(PermissionTypes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the same "type" argument as the permission action above, but leads to the device
   * permission destination.
   */
  public data class ActionQrScanToDevicePermission(
    public val type: PermissionTypes
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_qr_scan_to_device_permission

    public override fun getArguments(): Bundle {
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

  /**
   * Only loginType is required; the rest default to empty strings, zeros, true for isForeground
   * and false for the other flags.
   */
  public data class ActionQrScanToRequestAuth(
    public val loginType: Int,
    public val clientKey: String = "",
    public val qrId: String = "",
    public val isForeground: Boolean = true,
    public val isRedirectAction: Boolean = false,
    public val redirectAction: Int = 0,
    public val forceMfa: Boolean = false,
    public val viewType: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_qr_scan_to_request_auth

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Every field is written, defaults included, so the destination always finds all eight
        // keys, for example clientKey as "" rather than absent.
        result.putInt("loginType", this.loginType)
        result.putString("clientKey", this.clientKey)
        result.putString("qrId", this.qrId)
        result.putBoolean("isForeground", this.isForeground)
        result.putBoolean("isRedirectAction", this.isRedirectAction)
        result.putInt("redirectAction", this.redirectAction)
        result.putBoolean("forceMfa", this.forceMfa)
        result.putInt("viewType", this.viewType)
        return result
      }
  }

  public companion object {
    public fun actionQrScanToRequirePermission(type: PermissionTypes): NavDirections =
        ActionQrScanToRequirePermission(type)

    public fun actionQrScanToDevicePermission(type: PermissionTypes): NavDirections =
        ActionQrScanToDevicePermission(type)

    /**
     * These defaults match the data class, so omitted arguments give the same Bundle either way.
     */
    public fun actionQrScanToRequestAuth(
      loginType: Int,
      clientKey: String = "",
      qrId: String = "",
      isForeground: Boolean = true,
      isRedirectAction: Boolean = false,
      redirectAction: Int = 0,
      forceMfa: Boolean = false,
      viewType: Int = 0
    ): NavDirections = ActionQrScanToRequestAuth(loginType, clientKey, qrId, isForeground,
        isRedirectAction, redirectAction, forceMfa, viewType)

    /**
     * This action carries only its id and no arguments.
     */
    public fun actionQrScanToUnregister(): NavDirections =
        ActionOnlyNavDirections(R.id.action_qr_scan_to_unregister)
  }
}
