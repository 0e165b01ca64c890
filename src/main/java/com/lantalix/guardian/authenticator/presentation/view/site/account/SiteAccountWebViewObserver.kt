/*
 * Reacts to LiveData changes for the site account web view, with kind choosing how the untyped
 * value is read. For kind 0 a Boolean link result either triggers sendLinkSiteInform on the view
 * model or shows a failure snackbar; for any other kind the value is a ConsumableValue of actions
 * handed to an ActionConsumer.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import androidx.lifecycle.Observer
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class SiteAccountWebViewObserver(
    private val fragment: SiteAccountWebViewFragment,
    private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value throws here.
                val data = value as Boolean
                if (data) {
                    fragment.viewModel.sendLinkSiteInform()
                } else {
                    showSnackBar(
                        fragment.requireContext(),
                        fragment.binding.layoutMain,
                        Constants.SnackBarTypes.Failed,
                        fragment.requireContext().getString(R.string.message_site_link_failed))
                }
            }
            else -> {
                (value as ConsumableValue<SiteAccountWebViewViewModel.Action>).consume(ActionConsumer(fragment))
            }
        }
    }
}
