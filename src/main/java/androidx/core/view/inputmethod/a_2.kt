package androidx.core.view.inputmethod

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.budiyev.android.codescanner.DecodeCallback
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.AuthAction
import com.lantalix.guardian.authenticator.presentation.action.BiometricAction
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.auth.biometric.RequestBiometricAuthFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel
import com.lantalix.guardian.authenticator.presentation.view.auth.request.RequestAuthFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpFragment
import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricChangeDetectFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricFragment
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultFragment
import com.lantalix.guardian.authenticator.presentation.view.deleteUser.DeleteUserDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterFragment
import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedDialog
import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedViewModel
import com.lantalix.guardian.authenticator.presentation.view.dialog.NoticePreparingDialog
import com.lantalix.guardian.authenticator.presentation.view.dialog.TerminateAppDialog
import com.lantalix.guardian.authenticator.presentation.view.help.HelpFragment
import com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoFragment
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineFragment
import com.lantalix.guardian.authenticator.presentation.view.permission.DevicePermissionDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionFragment
import com.lantalix.guardian.authenticator.presentation.view.permission.RequirePermissionDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricScanFragment
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteFragment
import com.lantalix.guardian.authenticator.presentation.view.register.device.RegisterDeviceFragment
import com.lantalix.guardian.authenticator.presentation.view.register.dialog.CountryCodeDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.register.other.RegisterOtherFragment
import com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpFragment
import com.google.zxing.Result
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList

/**
 * One object serves three unrelated callbacks, and each one casts b to the type it needs. Using a
 * callback whose target type does not match b throws ClassCastException.
 */
class a_2(target: Any, kind: Int):
    InputConnectionCompat.OnCommitContentListener, Observer<Any>, DecodeCallback {

    // selects which screen this instance serves as an observer for
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any = target

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat,
                                 i: Int,
                                 bundle: Bundle?): Boolean {
        val view = this.b as View
        var tmpBundle = bundle
        // On API 25 and later, when bit 1 of the flags is set, permission is requested before the
        // view receives the URI. If the request fails, the content is rejected and nothing reaches
        // the view.
        if (Build.VERSION.SDK_INT >= 25 && (i and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (exception: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception)
                return false
            }

            // The caller's bundle is copied rather than changed, and a null bundle gets a fresh
            // one, so the extra is always added to a bundle owned here.
            val info = inputContentInfo.unwrap() as InputContentInfo?
            if (tmpBundle == null) {
                tmpBundle = Bundle()
            } else {
                tmpBundle = Bundle(tmpBundle)
            }
            tmpBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        // Returns true only when performReceiveContent returns null, meaning the view consumed all
        // of the content. Any leftover counts as not accepted.
        return ViewCompat.performReceiveContent(
                view,
                ContentInfoCompat.Builder(ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)) , 2).setLinkUri(inputContentInfo.linkUri).setExtras(tmpBundle).build()
        ) == null
    }

    /**
     * Dispatches on a, and value is cast to the type that branch expects. Any a not listed here,
     * including 0, 1 and 5, falls through to the VerifyOtpFragment branch.
     */
    override fun onChanged(value: Any) {
        when(a) {
            2 -> { RequestBiometricAuthFragment.handleAction(b as RequestBiometricAuthFragment, value as BiometricAction) }
            3 -> {
                val fragment = b as ViewOtpCodeFragment
                val action = value as ViewOtpCodeViewModel.AuthOtpAction
                // A Complete action, and a Failed action with any other code, cause no navigation.
                if (action !is ViewOtpCodeViewModel.AuthOtpAction.Complete) {
                    if (action is ViewOtpCodeViewModel.AuthOtpAction.Failed) {
                        val errorCode = action.errorCode
                        // codes reported for an expired token
                        if (errorCode == 2105 || errorCode == 2106 || errorCode == 2107) {
                            val context = fragment.requireContext()
                            val layout = fragment.binding.layoutMain
                            val message = fragment.requireContext().getString(R.string.message_expiration_token)
                            context.showSnackBar(layout, Constants.SnackBarTypes.Failed, message)
                            // The error is shown first, and then the flow leaves the OTP screen
                            // for the registered main screen.
                            fragment.findNavController().navigateSafely(
                                ActionOnlyNavDirections(R.id.action_view_otp_code_to_registered_main)
                            )
                        }
                    } else if (action is ViewOtpCodeViewModel.AuthOtpAction.Close) {
                        fragment.findNavController().n()
                    }
                }
            }
            4 -> { QrScanFragment.bindViewModelObserver(
                b as QrScanFragment, value as ConsumableValue
            ) }
            6 -> { RequestAuthFragment.handleAuthAction(b as RequestAuthFragment, value as AuthAction) }
            7 -> {
                val fragment = b as TotpFragment
                val action = value as TotpViewModel.TotpAction
                // Only BackPress is handled. It opens the terminate-app dialog instead of going
                // back, and every other action is ignored.
                if (action is TotpViewModel.TotpAction.BackPress) {
                    fragment.findNavController().navigateSafely(
                        ActionOnlyNavDirections(R.id.action_totpFragment_to_terminateAppDialog)
                    )
                }
            }
            8 -> { BiometricChangeDetectFragment.onActionConsumed(
                b as BiometricChangeDetectFragment, value as ConsumableValue
            ) }
            9 -> { BiometricOtpVerifyFragment.handleAction(b as BiometricOtpVerifyFragment, value as BiometricOtpVerifyViewModel.BiometricOtpVerifyAction)}
            10 -> { ReRegisterBiometricFragment.handleBiometricAction(
                b as ReRegisterBiometricFragment, value as ConsumableValue
            )}
            11 -> { ReRegisterBiometricResultFragment.handleAction(b as ReRegisterBiometricResultFragment, value as ConsumableValue) }
            12 -> { DeleteUserDialogFragment.observeAction(b as DeleteUserDialogFragment, value as ConsumableValue) }
            13 -> { DeregisterDialogFragment.handleDialogAction(
                b as DeregisterDialogFragment, value as ConsumableValue
            ) }
            14 -> { DeregisterFragment.handleViewModelAction(
                b as DeregisterFragment, value as ConsumableValue
            ) }
            15 -> {
                val dialog = b as BiometricCheckedDialog
                val action = value as BiometricCheckedViewModel.Action
                val checked: Boolean
                // Checked reports true and Close reports false. Any other action returns early, so
                // the dialog stays open.
                if (action is BiometricCheckedViewModel.Action.Checked) {
                    Timber.d("btnBiometric onClick")
                    checked = true
                } else {
                    if (action !is BiometricCheckedViewModel.Action.Close) {
                        return
                    }
                    Timber.d("btnBiometric cancel")
                    checked = false
                }
                // hand the result back to the previous screen, then close
                val entry = dialog.findNavController().i()
                // A null entry skips the result, but the next line still runs.
                if (entry != null) {
                    entry.a().e(checked, "BiometricChecked")
                }
                dialog.findNavController().n()
            }
            16 -> { NoticePreparingDialog.handleAction(
                b as NoticePreparingDialog, value as ConsumableValue
            ) }
            17 -> { TerminateAppDialog.handleAction(
                b as TerminateAppDialog, value as ConsumableValue
            ) }
            18 -> {
                val fragment = b as HelpFragment
                val action = value as HelpViewModel.Action
                if (action is HelpViewModel.Action.BackPress) {
                    fragment.findNavController().n()
                }
            }
            19 -> { MyInfoFragment.handleNavigation(b as MyInfoFragment, value as ConsumableValue) }
            20 -> { OfflineFragment.handleViewAction(b as OfflineFragment, value as ConsumableValue) }
            21 -> {
                val dialog = b as DevicePermissionDialogFragment
                val confirmed = value as Boolean
                // Only true acts here. False leaves everything as it is.
                if (confirmed) {
                    val entry = dialog.findNavController().i()
                    if (entry != null) {
                        // The value "deviceSettings" under the key "permissionResult" tells the
                        // receiver which permission dialog answered. Branch 23 uses "settings".
                        entry.a().e("deviceSettings", "permissionResult")
                    }
                    dialog.findNavController().n()
                }
            }
            22 -> { PermissionFragment.handleAction(b as PermissionFragment, value as ConsumableValue) }
            23 -> {
                val dialog = b as RequirePermissionDialogFragment
                val confirmed = value as Boolean
                if (confirmed) {
                    val entry = dialog.findNavController().i()
                    if (entry != null) {
                        entry.a().e("settings", "permissionResult")
                    }
                    dialog.findNavController().n()
                }
            }
            24 -> { RegisterBiometricScanFragment.consumeAction(
                b as RegisterBiometricScanFragment, value as ConsumableValue
            ) }
            25 -> { RegisterCompleteFragment.bindViewModelObserver(
                b as RegisterCompleteFragment, value as ConsumableValue
            ) }
            26 -> {  RegisterDeviceFragment.bindViewModelObserver(
                b as RegisterDeviceFragment, value as ConsumableValue
            ) }
            27 -> {
                val dialog = b as CountryCodeDialogFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as ArrayList<Nothing>
                val adapter = dialog.adapter
                Timber.d("CountryCodeAdapter setData : %s", list)
                // The list replaces the whole adapter contents, so a full refresh follows instead
                // of item-level updates.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            28 -> { RegisterOtherFragment.onViewModelAction(
                b as RegisterOtherFragment, value as ConsumableValue
            ) }
            else -> { VerifyOtpFragment.handleViewModelAction(
                b as VerifyOtpFragment, value as ConsumableValue
            ) }
        }
    }

    /**
     * The result may be null and is passed on unchanged. The work runs in viewModelScope, so it is
     * cancelled once the view model is cleared.
     */
    override fun onDecoded(result: Result?) {
        val qrScanViewModel = this.b as QrScanViewModel
        qrScanViewModel.viewModelScope.launch {
            QrScanOnMain(qrScanViewModel, result)
        }
    }
}
