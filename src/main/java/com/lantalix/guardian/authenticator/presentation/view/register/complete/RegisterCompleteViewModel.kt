/*
 * Runs the final step of registration for a user or a device. startRegister checks the biometric
 * result held in mArgument and builds a parameter map. It then fetches the FCM token, and
 * checkPermissions requests location permissions. Only when both permissions are granted does it
 * call the BsaSdk registerUser or reRegisterUserDevice. SDK callbacks drive the screen through the
 * shared LiveData fields; on success they save the returned TOTP secret key, clear the isFirstRun
 * preference and emit Complete on actionEvent, while biometric, token, SDK or permission failures
 * end in a failed state or a permission action. mArgument must be assigned before startRegister
 * runs.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.complete

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.ReRegisterDeviceResponse
import com.evnorio.bsa.sdk.response.RegisterUserResponse
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.data.utils.PreferenceHelper
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.constants.Constants.RegisterType
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveTotpSecretKeyUseCase
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.isDarkMode
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * context is handed to Dexter for the permission request, saveTotpSecretKeyUseCase stores the
 * secret key returned by the SDK, and resourcesProvider resolves every title and message string.
 */
class RegisterCompleteViewModel(
    private val context: Context,
    private val saveTotpSecretKeyUseCase: SaveTotpSecretKeyUseCase,
    private val resourcesProvider: ResourcesProvider
) : ViewModel() {

    /**
     * Read only by startRegister. Touching it before assignment throws
     * UninitializedPropertyAccessException, so the screen must set it first.
     */
    lateinit var mArgument: RegisterArgument

    val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    /**
     * Holds the isDarkMode result, set at the start of startRegister.
     */
    val header = MutableLiveData<Boolean>()
    /**
     * The four visibility flags start as progress and complete shown, close and failed hidden.
     * Success later sets progress false with complete and close true. Every failure path sets the
     * first three false and failed true.
     */
    val progressVisible = MutableLiveData<Boolean>().apply { postValue(true) }
    val completeVisible = MutableLiveData<Boolean>().apply { postValue(true) }
    val closeVisible = MutableLiveData<Boolean>().apply { postValue(false) }
    val failedVisible = MutableLiveData<Boolean>().apply { postValue(false) }
    /**
     * Looked up through GuardianApplication.instance rather than the injected context. It is used
     * only to tell whether the GPS provider is on after the permissions are denied.
     */
    private val locationManager: LocationManager = GuardianApplication.instance
        .getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * One-shot navigation events for the screen, wrapped in ConsumableValue; the possible values
     * are the RegisterCompleteAction objects at the end of the class.
     */
    val actionEvent = MutableLiveData<ConsumableValue<RegisterCompleteAction>>()

    /**
     * Third stage of the flow, after the biometric check and the token fetch. params already
     * carries the token. registerType picks registerUser for USER, and reRegisterUserDevice for
     * any other value.
     */
    private fun checkPermissions(
        registerType: RegisterType,
        params: HashMap<String, Any>
    ) {
        // Fine and coarse location are requested together, so the SDK call depends on the outcome
        // of this one multi-permission check.
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Only when both location permissions are granted does registration reach the
                    // SDK. A partial grant falls to the else branch like a full denial.
                    if (report.areAllPermissionsGranted()) {
                        if (RegisterType.USER == registerType) {
                            // The SDK answers through onFailed or onSuccess. Both handlers hop
                            // into viewModelScope, whose main dispatcher makes the LiveData .value
                            // setters legal even if the callback arrives on another thread.
                            BsaSdk.getInstance().getSdkService().registerUser(params, object : SdkResponseCallback<RegisterUserResponse> {
                                    override fun onFailed(error: ErrorResult?) {
                                        Timber.d("registerUser %s", error?.errorCode)
                                        Timber.d("registerUser %s", error?.errorMessage)

                                        viewModelScope.launch {
                                            // The failed state is applied 100 ms after the
                                            // callback, while the success handlers switch state at
                                            // once.
                                            delay(100)
                                            progressVisible.value = false
                                            completeVisible.value = false
                                            closeVisible.value = false
                                            failedVisible.value = true

                                            // Title and message are chosen by registerType. Each
                                            // message has its %APP_NAME% placeholder replaced by
                                            // the app_name string, so with app_name "X" a text
                                            // "... %APP_NAME% ..." reads "... X ...".
                                            when (registerType) {
                                                RegisterType.USER -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_user_failed)

                                                    message.value = resourcesProvider.getStringResource(
                                                        R.string.message_register_user_failed)
                                                        .replace(
                                                            "%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }

                                                RegisterType.DEVICE -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_device_failed)

                                                    message.value = resourcesProvider.getStringResource(
                                                        R.string.message_register_device_failed)
                                                        .replace(
                                                            "%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }
                                            }
                                        }
                                    }

                                    override fun onSuccess(result: RegisterUserResponse?) {
                                        // A null result throws here, before any visibility or text
                                        // changes and before the key is saved.
                                        val secretKey = result!!.data.secretKey

                                        viewModelScope.launch {
                                            progressVisible.value = false
                                            completeVisible.value = true
                                            closeVisible.value = true

                                            // The key is handed to the use case before the
                                            // first-run flag and the texts are updated in this
                                            // coroutine.
                                            saveTotpSecretKeyUseCase.buildUseCase(secretKey)

                                            val preferences = PreferenceHelper
                                                .getPreferences(GuardianApplication.instance)
                                            // The flag defaults to true when it was never stored,
                                            // so the first successful registration writes false,
                                            // and later ones skip the write.
                                            val isFirstRun = PreferenceHelper
                                                .getValue(preferences, "isFirstRun", true)
                                            if (isFirstRun as Boolean) {
                                                PreferenceHelper.putValue(preferences,
                                                    "isFirstRun", false)
                                            }

                                            when (registerType) {
                                                RegisterType.USER -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_user_complete)

                                                    message.value = resourcesProvider
                                                        .getStringResource(R.string.message_register_user_complete)
                                                        .replace("%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }

                                                RegisterType.DEVICE -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_device_complete)

                                                    message.value = resourcesProvider.getStringResource(
                                                        R.string.message_register_device_complete)
                                                        .replace("%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }
                                            }

                                            // Complete is emitted last, after the success texts
                                            // are set, so an observer that reacts to it sees the
                                            // final title and message.
                                            actionEvent.value = ConsumableValue(
                                                RegisterCompleteAction.Complete)
                                        }
                                    }
                                })
                        }
                        else {
                            // Reached for every registerType other than USER. Its handlers repeat
                            // the USER callback's failure and success steps, logging under the
                            // reRegisterClientUser tag.
                            BsaSdk.getInstance().getSdkService().reRegisterUserDevice(params, object : SdkResponseCallback<ReRegisterDeviceResponse> {
                                    override fun onFailed(error: ErrorResult?) {
                                        Timber.d("reRegisterClientUser %s", error?.errorCode)
                                        Timber.d("reRegisterClientUser %s", error?.errorMessage)

                                        viewModelScope.launch {
                                            delay(100)
                                            progressVisible.value = false
                                            completeVisible.value = false
                                            closeVisible.value = false
                                            failedVisible.value = true

                                            when (registerType) {
                                                RegisterType.USER -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_user_failed)

                                                    message.value = resourcesProvider.getStringResource(
                                                        R.string.message_register_user_failed)
                                                        .replace(
                                                            "%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }

                                                RegisterType.DEVICE -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_device_failed)

                                                    message.value = resourcesProvider.getStringResource(
                                                        R.string.message_register_device_failed)
                                                        .replace(
                                                            "%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }
                                            }
                                        }
                                    }

                                    override fun onSuccess(result: ReRegisterDeviceResponse?) {
                                        // As in the user callback, a null result throws before the
                                        // screen leaves the progress state.
                                        val secretKey = result!!.data.secretKey

                                        viewModelScope.launch {
                                            progressVisible.value = false
                                            completeVisible.value = true
                                            closeVisible.value = true

                                            saveTotpSecretKeyUseCase.buildUseCase(secretKey)

                                            val preferences = PreferenceHelper
                                                .getPreferences(GuardianApplication.instance)
                                            val isFirstRun = PreferenceHelper
                                                .getValue(preferences, "isFirstRun", true)
                                            if (isFirstRun as Boolean) {
                                                PreferenceHelper.putValue(preferences,
                                                    "isFirstRun", false)
                                            }

                                            when (registerType) {
                                                RegisterType.USER -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_user_complete)

                                                    message.value = resourcesProvider
                                                        .getStringResource(R.string.message_register_user_complete)
                                                        .replace("%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }

                                                RegisterType.DEVICE -> {
                                                    title.value = resourcesProvider.getStringResource(
                                                        R.string.register_device_complete)

                                                    message.value = resourcesProvider.getStringResource(
                                                        R.string.message_register_device_complete)
                                                        .replace("%APP_NAME%",
                                                            resourcesProvider.getStringResource(
                                                                com.karumi.dexter.R.string.app_name
                                                            )
                                                        )
                                                }
                                            }

                                            actionEvent.value = ConsumableValue(
                                                RegisterCompleteAction.Complete
                                            )
                                        }
                                    }
                                })
                        }
                    }
                    else {
                        // When permissions are refused, a disabled GPS provider yields
                        // DevicePermission; otherwise Permission is emitted, so the screen can
                        // tell the two cases apart.
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            actionEvent.value = ConsumableValue(
                                RegisterCompleteAction.DevicePermission)
                        } else {
                            actionEvent.value = ConsumableValue(
                                RegisterCompleteAction.Permission)
                        }

                    }
                }

                // This handler shows no rationale.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing the token lets the system dialog appear again instead of leaving
                    // the request pending.
                    token.continuePermissionRequest()
                }

            }).withErrorListener {}
            .check()
    }

    /**
     * Used when the FCM token cannot be fetched. It shows the same failed texts as the SDK failure
     * paths but switches state without the 100 ms delay, and picks user or device strings by
     * comparing against USER.
     */
    private fun showTokenFailed(registerType: RegisterType) {
        viewModelScope.launch {
            progressVisible.value = false
            completeVisible.value = false
            closeVisible.value = false
            failedVisible.value = true
            val isUser = RegisterType.USER == registerType
            title.value = resourcesProvider.getStringResource(
                if (isUser) R.string.register_user_failed else R.string.register_device_failed)
            message.value = resourcesProvider.getStringResource(
                if (isUser) R.string.message_register_user_failed
                else R.string.message_register_device_failed)
                .replace(
                    "%APP_NAME%",
                    resourcesProvider.getStringResource(com.karumi.dexter.R.string.app_name)
                )
        }
    }

    /**
     * Entry point called by the screen once mArgument is set. The order is biometric check,
     * parameter map, FCM token, location permissions, then the SDK call. Each stage gates the
     * next.
     */
    fun startRegister() {
        header.value = isDarkMode(resourcesProvider)

        // Only BIOMETRIC_SUCCESS starts registration; any other code goes straight to the
        // biometric failure state.
        when (val biometric = mArgument.isBiometric) {
            ResultCode.Local.BIOMETRIC_SUCCESS -> {
                when (mArgument.registerType) {
                    RegisterType.USER -> {
                        title.value = resourcesProvider.getStringResource(
                            R.string.register_user_process)

                        message.value = resourcesProvider.getStringResource(
                            R.string.message_register_user_process)

                        val signUp = resourcesProvider.getStringResource(R.string.register_user)

                        // The parameter map is built here and filled further in the token listener
                        // before it reaches checkPermissions, so it must not be reused across
                        // calls.
                        viewModelScope.launch {
                            val params = HashMap<String, Any>()
                            params["userKey"] = mArgument.userKey
                            params["name"] = mArgument.name
                            params["phoneNum"] = mArgument.phoneNumber
                            params["email"] = mArgument.email
                            params["authType"] = mArgument.authType
                            // The three agreement flags are always sent as true for user
                            // registration; the device branch sends none of them, nor authType.
                            params["agreeGccs"] = true
                            params["agreePerson"] = true
                            params["agreeDevice"] = true
                            params["disposeToken"] = mArgument.disposeToken

                            // Registration continues only once the FCM token is obtained. A
                            // failed token fetch shows the failed state.
                            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                                params["token"] = token
                                // The token is put into params before the permission check, so the
                                // SDK request always includes it.
                                checkPermissions(RegisterType.USER, params)
                            }.addOnFailureListener { e ->
                                Timber.d(e, "token fetch failed")
                                // A failed token fetch never reaches checkPermissions, so no
                                // permission dialog appears in that case.
                                showTokenFailed(RegisterType.USER)
                            }
                        }
                    }

                    RegisterType.DEVICE -> {
                        title.value = resourcesProvider.getStringResource(
                            R.string.register_device_process)

                        message.value = resourcesProvider.getStringResource(
                            R.string.message_register_device_process)

                        val signUp = resourcesProvider.getStringResource(R.string.register_device)

                        viewModelScope.launch {
                            val params = HashMap<String, Any>()
                            params["userKey"] = mArgument.userKey
                            params["name"] = mArgument.name
                            params["phoneNum"] = mArgument.phoneNumber

                            params["email"] = mArgument.email

                            // otpType is compared with the enum constant's toString(). CMMDUP001
                            // maps to "email" and CMMDUP002 to "sms". Any other value leaves the
                            // otpType key out of the map.
                            if (mArgument.otpType == Constants.OtpType.CMMDUP001.toString()) {
                                params["otpType"] = "email"
                            } else if (mArgument.otpType == Constants.OtpType.CMMDUP002.toString()) {
                                params["otpType"] = "sms"
                            }

                            params["disposeToken"] = mArgument.disposeToken

                            // Same token-then-permission order as the user branch, with DEVICE
                            // passed on so the re-registration call is used.
                            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                                params["token"] = token
                                checkPermissions(RegisterType.DEVICE, params)
                            }.addOnFailureListener { e ->
                                Timber.d(e, "token fetch failed")
                                showTokenFailed(RegisterType.DEVICE)
                            }
                        }
                    }
                }
            }
            else -> {
                // Biometric failure: the screen switches to the failed state after 100 ms with a
                // shared title and a message picked by the result code.
                viewModelScope.launch {
                    delay(100)
                    progressVisible.value = false
                    completeVisible.value = false
                    closeVisible.value = false
                    failedVisible.value = true

                    title.value = resourcesProvider.getStringResource(
                        R.string.register_biometric_failed)

                    // Unsupported hardware and no enrolled biometrics each get their own message.
                    // Any other non-success code uses the generic biometric failure message.
                    val messageId = when (biometric) {
                        ResultCode.Local.BIOMETRIC_NOT_SUPPORT_HARDWARE ->
                            R.string.message_register_biometric_not_support_hardware
                        ResultCode.Local.BIOMETRIC_NOT_ENROLLED_DEVICE ->
                            R.string.message_register_biometric_not_enrolled
                        else -> R.string.message_register_biometric_failed
                    }
                    message.value = resourcesProvider.getStringResource(messageId)
                }
            }
        }
    }

    /**
     * Emits Close from the complete button, independent of how registration ended.
     */
    fun onBtnComplete() {
        viewModelScope.launch {
            actionEvent.value = ConsumableValue(
                RegisterCompleteAction.Close)
        }
    }

    /**
     * Complete follows a successful SDK registration, and Close follows the button. Permission
     * follows denied location permissions while GPS is on; DevicePermission follows them while GPS
     * is off.
     */
    sealed class RegisterCompleteAction {
        object Complete : RegisterCompleteAction()

        object Close : RegisterCompleteAction()

        object Permission : RegisterCompleteAction()

        object DevicePermission : RegisterCompleteAction()
    }
}
