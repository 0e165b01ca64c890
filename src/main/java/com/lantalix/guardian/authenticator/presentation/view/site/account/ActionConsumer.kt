/*
 * Turns view-model actions into effects on the fragment: stepping back through web history or
 * leaving the screen, a success snackbar followed by leaving, or a failure snackbar showing the
 * error code. The fragment builds one with ActionConsumer(this) on each emission of its actions
 * LiveData and hands it to ConsumableValue.consume. Each branch reads the fragment's binding and
 * webView, so those must be initialised before any action arrives.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

typealias ActionConsumer = (
    ConsumableValue<SiteAccountWebViewViewModel.Action>, SiteAccountWebViewViewModel.Action
) -> Unit

/**
 * Shares the typealias name, so ActionConsumer(fragment) reads like a constructor call; the
 * suppression allows the capitalised function name.
 */
@Suppress("FunctionName")
fun ActionConsumer(fragment: SiteAccountWebViewFragment): ActionConsumer =
    { _, action ->
        when (action) {
            is SiteAccountWebViewViewModel.Action.BackPress ->
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack()
                } else {
                    fragment.findNavController().navigateUp()
                }

            is SiteAccountWebViewViewModel.Action.Next -> {
                // Shows the snackbar on layoutMain before navigateUp, so it is queued while this
                // screen is still displayed.
                showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.layoutMain,
                    Constants.SnackBarTypes.Success,
                    fragment.requireContext().getString(R.string.message_site_link_success)
                )
                fragment.findNavController().navigateUp()
            }

            is SiteAccountWebViewViewModel.Action.Failed ->
                showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.layoutMain,
                    Constants.SnackBarTypes.Failed,
                    fragment.requireContext().getString(R.string.message_site_link_failed) + " errorCode : ${action.errorCode}"
                )
        }
    }
