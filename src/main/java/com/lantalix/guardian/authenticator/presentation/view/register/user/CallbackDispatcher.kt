package com.lantalix.guardian.authenticator.presentation.view.register.user

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountFragment
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountViewModel
import com.lantalix.guardian.authenticator.presentation.view.site.unlink.UnlinkDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceFragment
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeFragment
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel
import com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredFragment
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import io.reactivex.functions.Predicate
import okhttp3.Call
import okhttp3.EventListener
import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * One class serves several callback interfaces. The type value picks both what target is cast to
 * and which branch runs, so a mismatched pair fails with ClassCastException at the cast.
 */
class CallbackDispatcher(private val target: Any, private val type: Int): Observer<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    EventListener.Factory, Predicate<Any> {
    override fun onChanged(value: Any?) {
        // Only 0 to 4 have their own branch here. Every other type, including 6 to 9, falls
        // through to the UnregisteredFragment handler.
        when(type){
            0 -> {
                val fragment = target as RegisterUserFragment
                (value as ConsumableValue).consume { fragment.observeNavigate(it) }
            }
            1 -> {
                val fragment = target as SiteAccountFragment
                // Only the failure and empty-field actions reach the toast below. Success and
                // BackPress return early, and any other action is dropped silently.
                val messageId = when (value as SiteAccountViewModel.SiteAccountAction) {
                    is SiteAccountViewModel.SiteAccountAction.EmptyId -> R.string.message_empty_id
                    is SiteAccountViewModel.SiteAccountAction.EmptyPassword -> R.string.message_empty_password
                    is SiteAccountViewModel.SiteAccountAction.Success -> {
                        // The snackbar is shown before navigating away. requireContext throws if
                        // the fragment is no longer attached when the value arrives.
                        showSnackBar(
                            fragment.requireContext(),
                            fragment.binding.layoutMain,
                            Constants.SnackBarTypes.Success,
                            fragment.requireContext().getString(R.string.message_site_link_success)
                        )
                        fragment.findNavController().n()
                        return
                    }
                    is SiteAccountViewModel.SiteAccountAction.VerifyFailed -> R.string.message_linked_info_failed
                    is SiteAccountViewModel.SiteAccountAction.LinkFailed -> R.string.message_site_link_failed
                    is SiteAccountViewModel.SiteAccountAction.BackPress -> {
                        fragment.findNavController().n()
                        return
                    }
                    else -> return
                }
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(messageId), Toast.LENGTH_LONG).show()
            }
            2 -> UnlinkDialogFragment.handleConsumable(target as UnlinkDialogFragment, value as ConsumableValue)
            3 -> TermsOfServiceFragment.observeNavigation(target as TermsOfServiceFragment, value as ConsumableValue)
            4 -> {
                val fragment = target as AppThemeFragment
                val action = value as AppThemeViewModel.AppThemeAction
                // Any AppTheme action other than BackPress is ignored.
                if (action == AppThemeViewModel.AppThemeAction.BackPress) {
                    fragment.findNavController().n()
                }
            }
            else -> UnregisteredFragment.handleNavigation(target as UnregisteredFragment, value as ConsumableValue)
        }
    }

    override fun execute(): Any? {
        // Type 7 returns null after its call. Any type other than 6, 7 or 8 treats target as a
        // WorkInitializer.
        return when(type){
            6 -> (target as EventStore).k()
            7 -> {
                (target as Uploader).i.a()
                null
            }
            8 -> (target as ClientHealthMetricsStore).c()
            else -> {
                // Schedules work for every stored transport context.
                val initializer = target as WorkInitializer
                for (context: TransportContext in initializer.b.v()) {
                    initializer.c.a(context, 1)
                }
                null
            }
        }
    }

    override fun create(call: Call?): EventListener {
        return EventListener.a(target as EventListener, call)
    }

    override fun test(message: Any?): Boolean {
        // The cast is to a nullable type, so a null message is passed on rather than failing here.
        return (target as HeartBeatTask).consumeHeartBeat(message as StompMessage?)
    }
}
