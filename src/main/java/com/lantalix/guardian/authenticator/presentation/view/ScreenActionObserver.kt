/*
 * Forwards values from observed LiveData into each screen's own handling code. As a code-scanner
 * decode callback, it also passes scanned results to a QR scan view model. Each instance is built
 * with a fixed target and integer kind. onChanged selects a branch by kind, casts target and
 * value, then either calls a handler on the screen or navigates itself. Several branches return a
 * result through the previous back-stack entry's SavedStateHandle before popping, so the receiving
 * screen reads it under a fixed key. The creator must pick a kind whose branch matches both the
 * target and the type the LiveData emits.
 */
package com.lantalix.guardian.authenticator.presentation.view

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.budiyev.android.codescanner.DecodeCallback
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.AuthAction
import com.lantalix.guardian.authenticator.presentation.action.BiometricAction
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.auth.biometric.RequestBiometricAuthFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.request.RequestAuthFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricChangeDetectFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricChangeDetectViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultViewModel
import com.lantalix.guardian.authenticator.presentation.view.deleteUser.DeleteUserDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.deleteUser.DeleteUserDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterDialogViewModel
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterFragment
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedDialog
import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.NoticePreparingDialog
import com.lantalix.guardian.authenticator.presentation.view.dialog.NoticePreparingViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.TerminateAppDialog
import com.lantalix.guardian.authenticator.presentation.view.dialog.TerminateAppViewModel
import com.lantalix.guardian.authenticator.presentation.view.help.HelpFragment
import com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoFragment
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineFragment
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineNavigationHandler
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel
import com.lantalix.guardian.authenticator.presentation.view.permission.DevicePermissionDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionFragment
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel
import com.lantalix.guardian.authenticator.presentation.view.permission.RequirePermissionDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricScanFragment
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricScanViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteFragment
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.device.RegisterDeviceFragment
import com.lantalix.guardian.authenticator.presentation.view.register.dialog.CountryCodeDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.register.other.RegisterOtherFragment
import com.lantalix.guardian.authenticator.presentation.view.register.other.RegisterOtherViewModel
import com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpFragment
import com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpViewModel
import com.google.zxing.Result
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList

/**
 * One object serves two unrelated callbacks, and each one casts target to the type it needs. Using a
 * callback whose target type does not match target throws ClassCastException.
 */
class ScreenActionObserver(target: Any, kind: Int):
    Observer<Any>, DecodeCallback {

    // selects which screen this instance serves as an observer for
    @JvmField
    val kind: Int = kind

    /**
     * For onChanged this is a fragment or dialog; for onDecoded it must be a QrScanViewModel.
     */
    @JvmField
    val target: Any = target

    /**
     * Dispatches on kind, and value is cast to the type that branch expects. Any kind not listed here,
     * including 0, 1 and 5, falls through to the VerifyOtpFragment branch.
     */
    override fun onChanged(value: Any) {
        // Example: kind 18 with a HelpFragment target and HelpViewModel.Action.BackPress pops the
        // back stack, while any other HelpViewModel action does nothing.
        when(kind) {
            // Here the value is the action itself. Kinds such as 4, 8 and 10 receive a
            // ConsumableValue wrapper instead, and most of them pass it on as is.
            2 -> { (target as RequestBiometricAuthFragment).handleAction(value as BiometricAction) }
            3 -> {
                val fragment = target as ViewOtpCodeFragment
                val action = value as ViewOtpCodeViewModel.AuthOtpAction
                // A Complete action, and a Failed action with any other code, cause no navigation.
                if (action !is ViewOtpCodeViewModel.AuthOtpAction.Complete) {
                    if (action is ViewOtpCodeViewModel.AuthOtpAction.Failed) {
                        val errorCode = action.errorCode
                        // codes reported for an expired token
                        if (errorCode == 2105 || errorCode == 2106 || errorCode == 2107) {
                            // requireContext throws IllegalStateException if the fragment is no
                            // longer attached when this action arrives.
                            val context = fragment.requireContext()
                            val layout = fragment.binding.layoutMain
                            val message = fragment.requireContext().getString(R.string.message_expiration_token)
                            // The snackbar is anchored to the screen's main layout, taken from its
                            // binding.
                            showSnackBar(context, layout, Constants.SnackBarTypes.Failed, message)
                            // The error is shown first, and then the flow leaves the OTP screen
                            // for the registered main screen.
                            fragment.findNavController().navigateSafely(
                                ActionOnlyNavDirections(R.id.action_view_otp_code_to_registered_main)
                            )
                        }
                    } else if (action is ViewOtpCodeViewModel.AuthOtpAction.Close) {
                        // Close leaves the OTP screen by popping back rather than by navigating to
                        // the registered main screen.
                        fragment.findNavController().popBackStack()
                    }
                }
            }
            4 -> { QrScanFragment.bindViewModelObserver(
                target as QrScanFragment, value as ConsumableValue<QrScanViewModel.QrScanAction>
            ) }
            6 -> { RequestAuthFragment.handleAuthAction(target as RequestAuthFragment, value as AuthAction) }
            7 -> {
                val fragment = target as TotpFragment
                // TotpAction arrives unwrapped, so every BackPress emission opens the dialog
                // again, including one that LiveData re-delivers to a new observer.
                val action = value as TotpViewModel.TotpAction
                // Only BackPress is handled. It opens the terminate-app dialog instead of going
                // back, and every other action is ignored.
                if (action is TotpViewModel.TotpAction.BackPress) {
                    fragment.findNavController().navigateSafely(
                        ActionOnlyNavDirections(R.id.action_totpFragment_to_terminateAppDialog)
                    )
                }
            }
            // Kinds such as 8 and 11 pass both target and value to a function reached through the
            // screen's class name. Kinds such as 9 and 12 call a method on the target itself.
            8 -> { BiometricChangeDetectFragment.onActionConsumed(
                target as BiometricChangeDetectFragment, value as ConsumableValue<BiometricChangeDetectViewModel.BiometricChangeAction>
            ) }
            9 -> { (target as BiometricOtpVerifyFragment).handleAction(value as BiometricOtpVerifyViewModel.BiometricOtpVerifyAction)}
            10 -> { (target as ReRegisterBiometricFragment).handleBiometricAction(
                value as ConsumableValue<ReRegisterBiometricViewModel.BiometricAction>
            )}
            11 -> { ReRegisterBiometricResultFragment.handleAction(target as ReRegisterBiometricResultFragment, value as ConsumableValue<ReRegisterBiometricResultViewModel.ReRegisterBiometricAction>) }
            12 -> { (target as DeleteUserDialogFragment).observeAction(value as ConsumableValue<DeleteUserDialogViewModel.Action>) }
            13 -> { with(DeregisterDialogFragment) { (target as DeregisterDialogFragment).handleDialogAction(
                value as ConsumableValue<DeregisterDialogViewModel.Action>
            ) } }
            // Kinds 13 and 14 make the fragment class's companion the receiver of with, so
            // functions declared in that companion are in scope for the handler call.
            14 -> { with(DeregisterFragment) { (target as DeregisterFragment).handleViewModelAction(
                value as ConsumableValue<DeregisterViewModel.Action>
            ) } }
            15 -> {
                // Kinds 15, 21 and 23 share one shape when they act: decide a result, store it on
                // the previous back-stack entry if there is one, then pop.
                val dialog = target as BiometricCheckedDialog
                val action = value as BiometricCheckedViewModel.Action
                // Declared without a value. Kotlin requires each path that reaches the result code
                // to assign it exactly once, which the two branches below do.
                val checked: Boolean
                // Checked reports true and Close reports false. Any other action returns early, so
                // the dialog stays open.
                if (action is BiometricCheckedViewModel.Action.Checked) {
                    Timber.d("btnBiometric onClick")
                    checked = true
                } else {
                    if (action !is BiometricCheckedViewModel.Action.Close) {
                        // This return leaves onChanged altogether, not just this branch.
                        return
                    }
                    Timber.d("btnBiometric cancel")
                    checked = false
                }
                // hand the result back to the previous screen, then close
                val entry = dialog.findNavController().previousBackStackEntry
                // A null entry skips the result, but the next line still runs.
                if (entry != null) {
                    // Example: Checked stores true under BiometricChecked, and Close stores false
                    // under the same key.
                    entry.savedStateHandle.set("BiometricChecked", checked)
                }
                dialog.findNavController().popBackStack()
            }
            16 -> { NoticePreparingDialog.handleAction(
                target as NoticePreparingDialog, value as ConsumableValue<NoticePreparingViewModel.Action>
            ) }
            17 -> { TerminateAppDialog.handleAction(
                target as TerminateAppDialog, value as ConsumableValue<TerminateAppViewModel.Action>
            ) }
            18 -> {
                val fragment = target as HelpFragment
                val action = value as HelpViewModel.Action
                if (action is HelpViewModel.Action.BackPress) {
                    fragment.findNavController().popBackStack()
                }
            }
            19 -> { (target as MyInfoFragment).handleNavigation(value as ConsumableValue<MyInfoViewModel.Action>) }
            // A new OfflineNavigationHandler wraps the fragment on every emission and is handed to
            // the ConsumableValue's consume.
            20 -> { (value as ConsumableValue<OfflineViewModel.OfflineViewAction>).consume(OfflineNavigationHandler(target as OfflineFragment)) }
            21 -> {
                val dialog = target as DevicePermissionDialogFragment
                // The value is a plain Boolean rather than an action, so a repeated true emission
                // repeats the stored result and the pop.
                val confirmed = value as Boolean
                // Only true acts here. False leaves everything as it is.
                if (confirmed) {
                    val entry = dialog.findNavController().previousBackStackEntry
                    if (entry != null) {
                        // The value "deviceSettings" under the key "permissionResult" tells the
                        // receiver which permission dialog answered. Branch 23 uses "settings".
                        entry.savedStateHandle.set("permissionResult", "deviceSettings")
                    }
                    dialog.findNavController().popBackStack()
                }
            }
            22 -> { PermissionFragment.handleAction(target as PermissionFragment, value as ConsumableValue<PermissionViewModel.PermissionAction>) }
            23 -> {
                val dialog = target as RequirePermissionDialogFragment
                val confirmed = value as Boolean
                // Same flow as kind 21, differing only in the dialog type and the result string
                // stored.
                if (confirmed) {
                    val entry = dialog.findNavController().previousBackStackEntry
                    if (entry != null) {
                        entry.savedStateHandle.set("permissionResult", "settings")
                    }
                    dialog.findNavController().popBackStack()
                }
            }
            24 -> { RegisterBiometricScanFragment.consumeAction(
                target as RegisterBiometricScanFragment, value as ConsumableValue<RegisterBiometricScanViewModel.BiometricAction>
            ) }
            // Kinds 25 and 26 hand the wrapped action to a method on the register screens
            // themselves.
            25 -> { (target as RegisterCompleteFragment).bindViewModelObserver(
                value as ConsumableValue<RegisterCompleteViewModel.RegisterCompleteAction>
            ) }
            26 -> {  (target as RegisterDeviceFragment).bindViewModelObserver(
                value as ConsumableValue<RegisterAction>
            ) }
            // The dialog's existing adapter is reused; only its countryItems contents change.
            27 -> {
                val dialog = target as CountryCodeDialogFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as ArrayList<Nothing>
                val adapter = dialog.adapter
                // %s formats the whole list through its toString, once per emission.
                Timber.d("CountryCodeAdapter setData : %s", list)
                // The list replaces the whole adapter contents, so a full refresh follows instead
                // of item-level updates.
                adapter.countryItems.clear()
                adapter.countryItems.addAll(list)
                adapter.notifyDataSetChanged()
            }
            28 -> { (target as RegisterOtherFragment).onViewModelAction(
                value as ConsumableValue<RegisterOtherViewModel.RegisterOtherAction>
            ) }
            else -> { VerifyOtpFragment.handleViewModelAction(
                target as VerifyOtpFragment, value as ConsumableValue<VerifyOtpViewModel.Action>
            ) }
        }
    }

    /**
     * A null result is dropped. The work runs in viewModelScope, so it is cancelled once the view
     * model is cleared.
     */
    override fun onDecoded(result: Result?) {
        // The cast runs before the null check below, so a wrong target type throws even for a null
        // result.
        val qrScanViewModel = this.target as QrScanViewModel
        // viewModelScope dispatches on the main thread, so the decoded result is handled there
        // whatever thread delivered it.
        qrScanViewModel.viewModelScope.launch {
            // The null check sits inside the coroutine, so a coroutine is launched even for a null
            // result. Each non-null result gets its own DecodeCallbackAction, built from the view
            // model's inner class.
            result?.let { qrScanViewModel.DecodeCallbackAction(it).run() }
        }
    }
}
