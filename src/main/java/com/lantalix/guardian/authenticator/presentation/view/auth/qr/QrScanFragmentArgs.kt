/*
 * Holds the QR scan screen's navigation arguments, a single viewType that fromBundle reads from a
 * Bundle; equality and hashing depend only on that value.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import android.os.Bundle
import androidx.navigation.NavArgs

class QrScanFragmentArgs(
  public val viewType: Int = 0
) : NavArgs {
  override fun toString(): String = "QrScanFragmentArgs(viewType=$viewType)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QrScanFragmentArgs) return false
    if (viewType != other.viewType) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is viewType itself, consistent with equals.
    var result = viewType
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QrScanFragmentArgs {
      bundle.setClassLoader(QrScanFragmentArgs::class.java.classLoader)
      val `viewType`: Int
      // A missing key gives 0, the same as the constructor default.
      if (bundle.containsKey("viewType")) {
        viewType = bundle.getInt("viewType")
      } else {
        viewType = 0
      }
      return QrScanFragmentArgs(
          viewType = viewType
      )
    }
  }
}
