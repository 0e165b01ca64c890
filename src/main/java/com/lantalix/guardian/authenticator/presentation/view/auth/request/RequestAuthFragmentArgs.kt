/*
 * Holds the navigation arguments of the authentication request screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn. loginType must be present or it throws, and the two
 * strings throw if present but null. Every other missing key falls back to the same default the
 * constructor declares.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.request

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestAuthFragmentArgs(
  val loginType: Int,
  val clientKey: String = "",
  val qrId: String = "",
  val isForeground: Boolean = true,
  val isRedirectAction: Boolean = false,
  val redirectAction: Int = 0,
  val forceMfa: Boolean = false,
  val viewType: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RequestAuthFragmentArgs {
      // Sets the bundle's class loader before any read, so parcelled contents are unmarshalled
      // with this app's loader.
      bundle.setClassLoader(RequestAuthFragmentArgs::class.java.classLoader)
      val __loginType : Int
      // loginType has no default, so a bundle without it cannot produce args at all.
      if (bundle.containsKey("loginType")) {
        __loginType = bundle.getInt("loginType")
      } else {
        throw IllegalArgumentException("Required argument \"loginType\" is missing and does not have an android:defaultValue")
      }
      val __clientKey : String?
      if (bundle.containsKey("clientKey")) {
        __clientKey = bundle.getString("clientKey")
        // containsKey is true even for a key stored with a null value, so this check rejects an
        // explicit null instead of using the empty default.
        if (__clientKey == null) {
          throw IllegalArgumentException("Argument \"clientKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        __clientKey = ""
      }
      val __qrId : String?
      if (bundle.containsKey("qrId")) {
        __qrId = bundle.getString("qrId")
        if (__qrId == null) {
          throw IllegalArgumentException("Argument \"qrId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __qrId = ""
      }
      val __isForeground : Boolean
      if (bundle.containsKey("isForeground")) {
        __isForeground = bundle.getBoolean("isForeground")
      } else {
        __isForeground = true
      }
      val __isRedirectAction : Boolean
      if (bundle.containsKey("isRedirectAction")) {
        __isRedirectAction = bundle.getBoolean("isRedirectAction")
      } else {
        __isRedirectAction = false
      }
      val __redirectAction : Int
      if (bundle.containsKey("redirectAction")) {
        __redirectAction = bundle.getInt("redirectAction")
      } else {
        __redirectAction = 0
      }
      val __forceMfa : Boolean
      if (bundle.containsKey("forceMfa")) {
        __forceMfa = bundle.getBoolean("forceMfa")
      } else {
        __forceMfa = false
      }
      val __viewType : Int
      if (bundle.containsKey("viewType")) {
        __viewType = bundle.getInt("viewType")
      } else {
        __viewType = 0
      }
      // Positional, so the order must match the constructor's parameter order; swapping two
      // same-typed values would compile silently.
      return RequestAuthFragmentArgs(__loginType, __clientKey, __qrId, __isForeground, __isRedirectAction, __redirectAction, __forceMfa, __viewType)
    }
  }
}
