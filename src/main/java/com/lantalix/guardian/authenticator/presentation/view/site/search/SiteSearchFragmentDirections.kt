/*
 * Builds the navigation actions that leave the site search screen, each pairing a destination
 * action id with an argument Bundle. The web view action passes clientKey and siteUrl as strings.
 * The account check action passes one SiteLinkArgument under the key siteLink. The private
 * constructor prevents instances, so callers use the nested data classes directly.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.argument.SiteLinkArgument
import java.io.Serializable

class SiteSearchFragmentDirections private constructor() {
  data class ActionSiteSearchToAccountWebView(
    val clientKey: String,
    val siteUrl: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_site_search_to_account_web_view

    /**
     * The bundle keys must match the argument names the destination reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("clientKey", this.clientKey)
        result.putString("siteUrl", this.siteUrl)
        return result
      }
  }

  data class ActionSiteSearchFragmentToAccountCheckFragment(
    val siteLink: SiteLinkArgument
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_siteSearchFragment_to_accountCheckFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that is both Parcelable and Serializable is
        // stored as Parcelable. A class that is neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SiteLinkArgument::class.java)) {
          result.putParcelable("siteLink", this.siteLink)
        } else if (Serializable::class.java.isAssignableFrom(SiteLinkArgument::class.java)) {
          result.putSerializable("siteLink", this.siteLink as Serializable)
        } else {
          throw UnsupportedOperationException(SiteLinkArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object
}
