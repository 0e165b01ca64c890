/*
 * Routes observer callbacks from several view models to the fragment that owns each one, using a
 * single Observer implementation. The integer type fixed at construction decides which screen's
 * handling runs. Branches 0, 2 and 3, and the default branch, pass a ConsumableValue to a handler
 * on the fragment side. Branches 1 and 4 read a plain action and act on it directly, by showing
 * messages or popping the back stack.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountFragment
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountViewModel
import com.lantalix.guardian.authenticator.presentation.view.site.unlink.UnlinkDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.site.unlink.UnlinkDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceFragment
import com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeFragment
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel
import com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredFragment
import com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel

/**
 * One observer serves several screens. The type value picks both what target is cast to and which
 * branch runs, so a mismatched pair fails with ClassCastException at the cast.
 */
class CallbackDispatcher(private val target: Any, private val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only 0 to 4 have their own branch here. Every other type falls through to the
        // UnregisteredFragment handler.
        when(type){
            0 -> {
                // The casts to ConsumableValue<...> check only the raw ConsumableValue class
                // because of generic erasure, so a wrong action type inside would surface later,
                // when the payload is used.
                val fragment = target as RegisterUserFragment
                (value as ConsumableValue<RegisterAction>).consume(ActionConsumer(fragment))
            }
            1 -> {
                val fragment = target as SiteAccountFragment
                // Message actions yield a string resource id that is shown after the when block.
                // Actions that navigate return early, so they never reach the Toast.
                val messageId = when (value as SiteAccountViewModel.SiteAccountAction) {
                    is SiteAccountViewModel.SiteAccountAction.EmptyId -> R.string.message_empty_id
                    is SiteAccountViewModel.SiteAccountAction.EmptyPassword -> R.string.message_empty_password
                    is SiteAccountViewModel.SiteAccountAction.Success -> {
                        // A successful link reports through a Snackbar on the fragment's main
                        // layout instead of a Toast, and then leaves the screen.
                        showSnackBar(
                            fragment.requireContext(),
                            fragment.binding.layoutMain,
                            Constants.SnackBarTypes.Success,
                            fragment.requireContext().getString(R.string.message_site_link_success)
                        )
                        fragment.findNavController().popBackStack()
                        // Returning here keeps the Toast below from also firing after the
                        // Snackbar.
                        return
                    }
                    is SiteAccountViewModel.SiteAccountAction.VerifyFailed -> R.string.message_linked_info_failed
                    is SiteAccountViewModel.SiteAccountAction.LinkFailed -> R.string.message_site_link_failed
                    is SiteAccountViewModel.SiteAccountAction.BackPress -> {
                        fragment.findNavController().popBackStack()
                        return
                    }
                    else -> return
                }
                // Only EmptyId, EmptyPassword, VerifyFailed and LinkFailed get here. Each one
                // shows its mapped message for the long duration.
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(messageId), Toast.LENGTH_LONG).show()
            }
            // Handling is done by a static-style helper on UnlinkDialogFragment, which receives
            // the fragment explicitly.
            2 -> UnlinkDialogFragment.handleConsumable(target as UnlinkDialogFragment, value as ConsumableValue<UnlinkDialogViewModel.Action>)
            // The fragment's own observeNavigation method receives the still-wrapped
            // ConsumableValue.
            3 -> (target as TermsOfServiceFragment).observeNavigation(value as ConsumableValue<TermsOfServiceViewModel.Action>)
            4 -> {
                val fragment = target as AppThemeFragment
                val action = value as AppThemeViewModel.AppThemeAction
                // Only BackPress is acted on. Any other AppThemeAction reaching this observer is
                // ignored.
                if (action == AppThemeViewModel.AppThemeAction.BackPress) {
                    fragment.findNavController().popBackStack()
                }
            }
            else -> (target as UnregisteredFragment).handleNavigation(value as ConsumableValue<UnregisteredViewModel.Action>)
        }
    }
}
