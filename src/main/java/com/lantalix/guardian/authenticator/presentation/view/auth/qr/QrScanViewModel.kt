/*
 * Drives the QR scan screen by turning camera-permission results, decoded QR text, SDK
 * device-check replies and back presses into QrScanAction values posted on one LiveData.
 * checkPermissions asks Dexter for the camera permission, and CheckPermissionsListener maps the
 * report to OnScan, DevicePermissionCheck or RequirePermissionCheck. DecodeCallbackAction parses a
 * scan into a Navigate action. userCheck runs the SDK device check, and UserCheckCallback saves
 * the user, requests the Firebase token and posts a UserCheckResult.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.MeResponse
import com.evnorio.bsa.sdk.response.TokenResponse
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.usecase.shared.CompareFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveUserUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import com.google.firebase.messaging.FirebaseMessaging
import com.google.zxing.Result
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.launch
import timber.log.Timber

class QrScanViewModel(
    private val context: Context,
    private val saveUserUseCase: SaveUserUseCase,
    internal val compareFcmTokenUseCase: CompareFcmTokenUseCase,
    internal val saveFcmTokenUseCase: SaveFcmTokenUseCase,
    private val getFcmTokenUseCase: GetFcmTokenUseCase,
) : ViewModel() {
    /**
     * Every screen event goes through this single LiveData, each wrapped in a new ConsumableValue,
     * so observers see one stream of actions.
     */
    val actions = MutableLiveData<ConsumableValue<QrScanAction>>()
    /**
     * Used by CheckPermissionsListener to check the camera permission directly against this app's
     * package, separately from Dexter's report.
     */
    private val packageManager = GuardianApplication.instance.packageManager

    /**
     * The full set of actions the screen reacts to; observers choose behaviour by matching on
     * these subclasses.
     */
    sealed class QrScanAction {
        object OnScan : QrScanAction()
        object RequirePermissionCheck : QrScanAction()
        object DevicePermissionCheck : QrScanAction()
        data class Navigate(val clientKey: String, val qrId: String) : QrScanAction()
        data class UserCheckResult(val result: Boolean) : QrScanAction()
        object MoveUnregisterView : QrScanAction()
        object BackPress : QrScanAction()
    }

    /**
     * This logs the return code. A failure clears the stored token, so that the next check
     * registers it again.
     */
    inner class UpdateFcmTokenCallback : SdkResponseCallback<TokenResponse> {
        override fun onSuccess(result: TokenResponse?) {
            result?.run {
                Timber.d("registerPushToken rtCode : %s", rtCode)
            }
        }

        override fun onFailed(result: ErrorResult?) {
            result?.run {
                Timber.d("registerPushToken rtCode : %s", errorCode)
            }
            saveFcmTokenUseCase.saveFcmToken("")
        }
    }

    /**
     * Uses setValue directly, so run must be called on the main thread.
     */
    inner class DecodeCallbackAction(private val result: Result) {
        fun run() {
            // The scanned text looks like otpauth://totp/<clientKey>&...:<qrId>?...
            val paramsMap = HashMap<String, String>()
            val text = result.text
            val qrStr = Regex("\\?")
                .split(text)[0]
                .replace("otpauth://totp/", "")

            val qrList = Regex("\\:")
                .split(qrStr)
            // Text without a colon ends here with no action posted, so the screen gets no feedback
            // for such a scan.
            if (qrList.size < 2) return

            // Only the second colon-separated piece is used; any further pieces are ignored.
            paramsMap["qrId"] = qrList[1]
            // Everything after the first "&" in the first piece is dropped.
            paramsMap["clientKey"] = Regex("\\&")
                .split(qrList[0])[0]
            paramsMap.run {
                actions.setValue(
                    ConsumableValue(
                        QrScanAction.Navigate(
                            clientKey = get("clientKey")!!,
                            qrId = get("qrId")!!
                        )
                    )
                )
            }
        }
    }

    val onBackPressClick = object : OnBackPressClick {
        override fun onBackPress() {
            actions.setValue(ConsumableValue(QrScanAction.BackPress))
        }
    }

    /**
     * The result arrives asynchronously through CheckPermissionsListener rather than as a return
     * value.
     */
    fun checkPermissions() {
        Dexter.withContext(context)
            .withPermissions(Manifest.permission.CAMERA)
            .withListener(CheckPermissionsListener(this))
            .check()
    }

    /**
     * Each call builds a new DeviceCheckAction and a new UserCheckCallback bound to this view
     * model.
     */
    fun userCheck() = DeviceCheckAction(this).run()

    class CheckPermissionsListener(
        private val viewModel: QrScanViewModel
    ) : MultiplePermissionsListener {
        // If Dexter does not report every permission as granted, the package manager is asked
        // again. A grant there yields DevicePermissionCheck, and otherwise RequirePermissionCheck.
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            with(viewModel) {
                actions.setValue(
                    if (report.areAllPermissionsGranted()) ConsumableValue(QrScanAction.OnScan)
                    else if (packageManager.checkPermission(
                            Manifest.permission.CAMERA,
                            context.packageName
                        ) == PackageManager.PERMISSION_GRANTED
                    ) ConsumableValue(QrScanAction.DevicePermissionCheck)
                    else ConsumableValue(QrScanAction.RequirePermissionCheck)
                )
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continues the request without showing a rationale, so the system dialog can appear.
            token.continuePermissionRequest()
        }
    }

    class DeviceCheckAction(private val viewModel: QrScanViewModel) {
        fun run() {
            BsaSdk.getInstance().sdkService.deviceCheck(UserCheckCallback(viewModel))
        }
    }

    private class UserCheckCallback
    constructor(private val viewModel: QrScanViewModel) : SdkResponseCallback<MeResponse> {
        override fun onSuccess(result: MeResponse?) {
            with(result!!) {
                Timber.d("me response %s", rtCode)
                // Only a return code of 0 counts as success; any other code posts
                // UserCheckResult(false).
                if (rtCode == 0) {
                    with(viewModel) {
                        saveUserUseCase.exec(
                            data.run {
                                // authType is converted to Int when building the saved User.
                                User(userKey, name, email, authType.toInt(), uptDt, phoneNum)
                            }
                        )
                        // Token listener is passed 0 when no FCM token is stored and 1 when one
                        // is; either way a fresh token is requested from Firebase.
                        if (getFcmTokenUseCase.exec().isEmpty()) {
                            Timber.d("isPrefFcmToken %s", "true")
                            FirebaseMessaging.getInstance().token.addOnSuccessListener(QrScanTokenListener(viewModel, 0))
                        } else {
                            Timber.d("isPrefFcmToken %s", "false")
                            FirebaseMessaging.getInstance().token.addOnSuccessListener(QrScanTokenListener(viewModel, 1))
                        }
                        // UserCheckResult(true) is posted right away, without waiting for the
                        // Firebase token listener. viewModelScope runs on the main dispatcher,
                        // where LiveData.setValue must be called.
                        viewModelScope.launch {
                            actions.setValue(ConsumableValue(QrScanAction.UserCheckResult(true)))
                        }
                    }
                } else {
                    with(viewModel) {
                        viewModelScope.launch {
                            actions.setValue(ConsumableValue(QrScanAction.UserCheckResult(false)))
                        }
                    }
                }
            }
        }

        // A failure reports a false UserCheckResult.
        override fun onFailed(result: ErrorResult?) {
            with(viewModel) {
                viewModelScope.launch {
                    actions.setValue(ConsumableValue(QrScanAction.UserCheckResult(false)))
                }
            }
        }
    }
}
