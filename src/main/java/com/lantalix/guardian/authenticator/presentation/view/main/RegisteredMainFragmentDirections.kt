/*
 * Builds the NavDirections for each navigation action that leaves the registered main screen.
 * Callers use only the companion's factory functions, because the constructor is private. Two
 * private data classes carry arguments and pack them into a new Bundle under fixed keys. A
 * destination must read those same key strings to get the values. Every other action uses
 * ActionOnlyNavDirections, which carries only an action id and no arguments.
 */
package com.lantalix.guardian.authenticator.presentation.view.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants

class RegisteredMainFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same viewType compare equal.
   */
  private data class ActionRegisterMainToQrScan(
    val viewType: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_main_to_qr_scan

    override fun getArguments(): Bundle {
        // A fresh Bundle is built on every call, so callers cannot change arguments already handed
        // to navigation.
        val result = Bundle()
        result.putInt("viewType", this.viewType)
        return result
      }
  }

  /**
   * Only loginType is required. Every other argument has a default, which actionMainToRequestAuth
   * uses to set just the login type, client key and foreground flag.
   */
  private data class ActionRegisterMainToRequestAuth(
    val loginType: Int,
    val clientKey: String = "",
    val qrId: String = "",
    val isForeground: Boolean = true,
    val isRedirectAction: Boolean = false,
    val redirectAction: Int = 0,
    val forceMfa: Boolean = false,
    val viewType: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_main_to_request_auth

    override fun getArguments(): Bundle {
        val result = Bundle()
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

  companion object {
    /**
     * viewType is 0 when the caller omits it.
     */
    fun actionRegisterMainToQrScan(viewType: Int = 0): NavDirections =
        ActionRegisterMainToQrScan(viewType)

    /**
     * Takes the same parameters and defaults as ActionRegisterMainToRequestAuth and passes them
     * through in order.
     */
    fun actionRegisterMainToRequestAuth(
      loginType: Int,
      clientKey: String = "",
      qrId: String = "",
      isForeground: Boolean = true,
      isRedirectAction: Boolean = false,
      redirectAction: Int = 0,
      forceMfa: Boolean = false,
      viewType: Int = 0
    ): NavDirections = ActionRegisterMainToRequestAuth(loginType, clientKey, qrId, isForeground,
        isRedirectAction, redirectAction, forceMfa, viewType)

    // Approving an OTP-view request from the push dialog.
    fun actionMainToRequestAuth(clientKey: String, isForeground: Boolean): NavDirections =
        ActionRegisterMainToRequestAuth(Constants.LoginTypes.OTP_VIEW.value, clientKey, isForeground = isForeground)

    /**
     * The destinations from here down take no arguments, so only the action id is sent.
     */
    fun actionRegisteredMainFragmentToTerminateAppDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registeredMainFragment_to_terminateAppDialog)

    fun actionRegisterToBiometricChangeDetect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_to_biometric_change_detect)

    fun actionRegisterMainToViewOtp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_main_to_view_otp)

    fun actionRegisterMainToAuthHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_main_to_auth_history)

    fun actionRegisterMainToMyInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_main_to_my_info)

    fun actionRegisterMainToSite(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_main_to_site)

    fun actionRegisterMainToAuthType(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_main_to_auth_type)

    fun actionRegisteredMainFragmentToNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registeredMainFragment_to_notificationFragment)

    fun actionRegisterMainToHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_register_main_to_help)
  }
}
