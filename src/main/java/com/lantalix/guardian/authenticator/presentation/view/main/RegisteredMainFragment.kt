/*
 * Runs the main screen for a registered user. It gates entry behind a biometric or
 * device-credential check, turns view-model actions into navigation, and shows one reusable
 * approve/reject dialog for incoming authentication requests. Control arrives two ways:
 * RegisteredMainViewModel posts Actions that ViewModelObserver dispatches, and PushObserverService
 * calls onPushReceived for each push while this fragment's view exists. Both paths can open the
 * dialog through showAuthRequestDialog. Its buttons read the shared clientKey and otpAuth fields
 * only when tapped, not when the dialog opens. Order matters: binding is set in onCreateView, and
 * mAlertDialog and the push registration in onViewCreated; onDestroyView dismisses the one and
 * removes the other.
 */
package com.lantalix.guardian.authenticator.presentation.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.data.observer.PushObserver
import com.lantalix.guardian.authenticator.data.observer.PushObserverService
import com.lantalix.guardian.authenticator.databinding.DialogAuthNotificationBinding
import com.lantalix.guardian.authenticator.databinding.FragmentRegisteredMainBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthBiometricUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthDeviceCredentialUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.HasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveHasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.presentation.utils.formatCurrentDateTime
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Implements PushObserver so that PushObserverService can hand pushes straight to this screen
 * while it is registered in that service's observers collection.
 */
class RegisteredMainFragment : Fragment() , PushObserver {

    val viewModel: RegisteredMainViewModel by inject()
    private val authBiometricUseCase: AuthBiometricUseCase by inject()
    private val authDeviceCredentialUseCase: AuthDeviceCredentialUseCase by inject()
    private val hasBiometricAuthUseCase: HasBiometricAuthUseCase by inject()
    private val saveHasBiometricAuthUseCase: SaveHasBiometricAuthUseCase by inject()

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: FragmentRegisteredMainBinding
    /**
     * Nullable and read with safe calls, so the text and button setup in showAuthRequestDialog
     * does nothing if binding the dialog layout failed.
     */
    private var dialogBinding: DialogAuthNotificationBinding? = null
    /**
     * Key of the pending request that Approve and Cancel act on. A push without client_key leaves
     * the previous value in place, so an older key can be reused.
     */
    var clientKey: String? = null
    /**
     * Chooses the Approve path: true sends the user into the OTP request-auth flow, false approves
     * clientKey through the view model.
     */
    var otpAuth = false

    /**
     * Built once in onViewCreated and reused for every request; each method that dismisses or
     * shows it assumes onViewCreated has already run.
     */
    lateinit var mAlertDialog: AlertDialog
    private lateinit var callback: OnBackPressedCallback

    companion object {
        const val initialCode = 0
    }

    /**
     * Back is taken over as soon as the fragment attaches. Every back press opens the
     * terminate-app dialog instead of popping this screen.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(RegisteredMainFragmentDirections.actionRegisteredMainFragmentToTerminateAppDialog())
            }
        }
        // Passing this fragment as the lifecycle owner removes the callback when the fragment is
        // destroyed, so it cannot fire for a screen that is gone.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentRegisteredMainBinding>(
            inflater,
            R.layout.fragment_registered_main,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("main onDestroyView")

        // The dialog holds a window tied to the activity. It is dismissed with the view so that it
        // does not outlive the screen that owns it.
        if (mAlertDialog.isShowing) {
            mAlertDialog.dismiss()
        }

        // Pairs with the add in onViewCreated; after this, pushes no longer reach a fragment whose
        // view and dialog are torn down.
        PushObserverService.observers.remove(this)
    }

    /**
     * Runs on every return to the foreground, so the auth state and the notification count are
     * refreshed each time, not only on first display.
     */
    override fun onResume() {
        super.onResume()

        viewModel.onAuthExist()

        viewModel.getTotalNotificationCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The layout's bindings use the view-lifecycle owner, so their LiveData observation stops
        // with the view and not with the fragment.
        binding.apply {
            this.viewModel = this@RegisteredMainFragment.viewModel
            this.lifecycleOwner = this@RegisteredMainFragment.viewLifecycleOwner
        }

        // Registered before anything else can show the dialog. Pushes that arrive from here on are
        // delivered until onDestroyView.
        PushObserverService.observers.add(this)

        // For PASSWORD_PATTERN users, and users whose authType is 5, the view model's
        // new-biometric check is skipped. HasNewBiometric(false, authType) is posted directly
        // instead, so the flow goes straight to the saved-auth check below.
        if(viewModel.getUserUseCase.getUser().authType == Constants.BiometricType.PASSWORD_PATTERN.value
            || viewModel.getUserUseCase.getUser().authType == 5) {
            // postValue hands the value to the main thread later, so the actionLiveData observer
            // registered a few lines down still receives this action.
            viewModel.actionLiveData.postValue(
                ConsumableValue(
                    RegisteredMainViewModel.Action.HasNewBiometric(false, viewModel.getUserUseCase.getUser().authType)))
        }
        else {
            // All other auth types let the view model decide whether a new biometric was enrolled;
            // its answer comes back as a HasNewBiometric action.
            viewModel.hasNewBiometric()
        }


        // Each posted action is consumed through ViewModelObserver, which runs the when branches
        // below.
        viewModel.actionLiveData.observe(viewLifecycleOwner) { it.consume(ViewModelObserver()) }
        viewModel.hasNewNotificationLiveData.observe(viewLifecycleOwner, RegisteredMainObserver(this, 1))

        // The dialog layout is inflated with no parent. Its rootView is then the inflated view
        // itself, which is what DataBindingUtil.bind receives.
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_auth_notification, null)

        dialogBinding = DataBindingUtil.bind(dialogView.rootView)

        val builder = AlertDialog.Builder(requireContext(), R.style.AuthNotificationDialog)
        val alertDialogBuilder = builder.let {
            it.apply {
                setView(dialogView)
                // Not cancelable, so back and outside taps leave the dialog open. Only its
                // buttons, a CANCELED push or a CancelAuth action close it.
                setCancelable(false)
            }
        }

        mAlertDialog = alertDialogBuilder.create()
    }

    /**
     * A function object that receives the ConsumableValue and its Action, so a single when can
     * route every action type.
     */
    inner class ViewModelObserver: (ConsumableValue<*>, RegisteredMainViewModel.Action) -> Unit
    {
        override fun invoke(consumableValue: ConsumableValue<*>, action: RegisteredMainViewModel.Action) {
            when (action) {
                is RegisteredMainViewModel.Action.HasNewBiometric -> {
                    // isNew true means the enrolled biometric changed, and the user is sent to the
                    // change-detect screen instead of being authenticated.
                    if(!action.isNew) {
                        val authType = action.authType
                        // Once a successful prompt has been saved, later entries skip the prompt
                        // and go straight to checkPermissions. With the flag unset, any authType
                        // other than BIOMETRIC or PASSWORD_PATTERN matches neither branch, and
                        // nothing happens.
                        if(!hasBiometricAuthUseCase.execute()) {
                            if(authType == Constants.BiometricType.BIOMETRIC.value) {
                                authBiometricUseCase.authenticate(requireActivity(), object : SdkResponseCallback<AuthBiometricResponse>
                                {
                                    override fun onSuccess(result: AuthBiometricResponse?) {
                                        result as AuthBiometricResponse
                                        Timber.d("authBiometricUseCase onSuccess")

                                        // Saving the flag before checkPermissions means later
                                        // HasNewBiometric actions take the else branch and do not
                                        // prompt again.
                                        saveHasBiometricAuthUseCase.execute()

                                        viewModel.checkPermissions()
                                    }

                                    override fun onFailed(errorResult: ErrorResult?) {
                                        Timber.d("authBiometricUseCase onFailed : %s", errorResult?.errorCode)

                                        activity!!.finishAndRemoveTask()
                                    }
                                })
                            }
                            else if(authType == Constants.BiometricType.PASSWORD_PATTERN.value) {
                                // The same flow as the biometric branch, but using the device PIN,
                                // pattern or password: success saves the flag, and failure ends
                                // the task.
                                authDeviceCredentialUseCase.authDeviceCredential(requireActivity(), object : SdkResponseCallback<AuthBiometricResponse>
                                {
                                    override fun onSuccess(result: AuthBiometricResponse?) {
                                        result as AuthBiometricResponse
                                        Timber.d("authDeviceCredentialUseCase onSuccess")

                                        saveHasBiometricAuthUseCase.execute()
                                        viewModel.checkPermissions()
                                    }

                                    override fun onFailed(errorResult: ErrorResult?) {
                                        Timber.d("authDeviceCredentialUseCase onFailed : %s", errorResult?.errorCode)

                                        activity!!.finishAndRemoveTask()
                                    }
                                })
                            }
                        }
                        else {
                            viewModel.checkPermissions()
                        }
                    }
                    else {
                        // No prompt runs on this path, and the saved flag is left untouched.
                        findNavController().navigate(RegisteredMainFragmentDirections.actionRegisterToBiometricChangeDetect())
                    }
                }
                is RegisteredMainViewModel.Action.CancelAuth -> {
                    // Closes the request dialog when the view model reports that the request was
                    // cancelled.
                    mAlertDialog.dismiss()
                }
                is RegisteredMainViewModel.Action.ViewAuthRequest -> {
                    // clientKey and otpAuth are set before the dialog opens, so the buttons act on
                    // this request rather than on one left by an earlier push.
                    clientKey = action.clientKey
                    otpAuth = false
                    // runOnUiThread runs the dialog on the main thread, whichever thread posted
                    // the action.
                    requireActivity().runOnUiThread {
                        showAuthRequestDialog(action.clientName)
                    }
                }
                is RegisteredMainViewModel.Action.ApproveAuth -> {
                    findNavController().navigate(
                        RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(Constants.LoginTypes.NORMAL.value, action.clientKey))
                }
                is RegisteredMainViewModel.Action.QrAuth -> {
                    findNavController().navigate(RegisteredMainFragmentDirections.actionRegisterMainToQrScan())
                }
                is RegisteredMainViewModel.Action.OtpAuth -> {
                    // With an auth token the OTP screen opens directly. Without one, the user
                    // first authenticates with the OTP login type, and the redirect action then
                    // leads to the OTP code.
                    if(action.isAuthToken) {
                        findNavController().navigate(RegisteredMainFragmentDirections.actionRegisterMainToViewOtp())
                    }
                    else {
                        findNavController().navigate(
                            RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(
                                loginType = Constants.LoginTypes.OTP.value,
                                clientKey = "1daec78593a643e6b53ce9803ded5916",
                                isRedirectAction = true,
                                redirectAction = Constants.RedirectActionTypes.AuthOtpCode.value))
                    }
                }
                is RegisteredMainViewModel.Action.AuthHistory -> {
                    // The same pattern is used by AuthHistory, MyInfo, Site and AuthType: with a
                    // login token the destination opens directly, and without one the request-auth
                    // screen runs with the APP login type and a redirect action that names the
                    // destination.
                    if(action.isLoginToken){
                        val navController = findNavController()
                        navController.navigateSafely(RegisteredMainFragmentDirections.actionRegisterMainToAuthHistory())
                    } else {
                        findNavController().navigate(
                            RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(
                                loginType = Constants.LoginTypes.APP.value,
                                clientKey = "1daec78593a643e6b53ce9803ded5916",
                                isRedirectAction = true,
                                redirectAction = Constants.RedirectActionTypes.AuthHistory.value
                            )
                        )
                    }

                }
                is RegisteredMainViewModel.Action.MyInfo -> {
                    if(action.isLoginToken) {
                        val navController = findNavController()
                        navController.navigateSafely(RegisteredMainFragmentDirections.actionRegisterMainToMyInfo())
                    } else {
                        findNavController().navigate(
                            RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(
                                loginType = Constants.LoginTypes.APP.value,
                                clientKey = "1daec78593a643e6b53ce9803ded5916",
                                isRedirectAction = true,
                                redirectAction = Constants.RedirectActionTypes.MyInfo.value
                            )
                        )
                    }
                }
                is RegisteredMainViewModel.Action.Site -> {
                    if(action.isLoginToken) {
                        val navController = findNavController()
                        navController.navigateSafely(RegisteredMainFragmentDirections.actionRegisterMainToSite())
                    } else {
                        findNavController().navigate(
                            RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(
                                loginType = Constants.LoginTypes.APP.value,
                                clientKey = "1daec78593a643e6b53ce9803ded5916",
                                isRedirectAction = true,
                                redirectAction = Constants.RedirectActionTypes.Site.value
                            )
                        )
                    }
                }
                is RegisteredMainViewModel.Action.AuthType -> {
                    if(action.isLoginToken) {
                        val navController = findNavController()
                        navController.navigateSafely(RegisteredMainFragmentDirections.actionRegisterMainToAuthType())
                    } else {
                        findNavController().navigate(
                            RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(
                                loginType = Constants.LoginTypes.APP.value,
                                clientKey = "1daec78593a643e6b53ce9803ded5916",
                                isRedirectAction = true,
                                redirectAction = Constants.RedirectActionTypes.AuthType.value
                            )
                        )
                    }
                }
                is RegisteredMainViewModel.Action.Notice -> {
                    // Notice is the only destination here that needs no token check.
                    findNavController().navigate(RegisteredMainFragmentDirections.actionRegisteredMainFragmentToNotificationFragment())
                }
                is RegisteredMainViewModel.Action.Help -> {
                    val navController = findNavController()
                    navController.navigateSafely(RegisteredMainFragmentDirections.actionRegisterMainToHelp())

                }
            }
        }

    }

    /**
     * May be called for any push while registered. Keys that are missing are skipped one by one,
     * so a push can update only the subtitle, only the dialog, or both.
     */
    override fun onPushReceived(message: Map<String, String>) {
        // postValue is used so that the subtitle update is safe from a non-main thread.
        if (message.containsKey("siteUrl")) {
            viewModel.subtitleLiveData.postValue(message["siteUrl"])
        }
        if (message.containsKey("target")) {
            val target = message["target"]
            if (target == Constants.PushTypes.REQUEST.value) {
                // Only overwrites clientKey when the push carries one.
                if (message.containsKey("client_key")) {
                    clientKey = message["client_key"]!!
                }
                // Only the presence of the isOtpAuth key counts, whatever its value; for example
                // "false" still sets otpAuth to true.
                otpAuth = message.containsKey("isOtpAuth")
                // A missing clientName becomes an empty string, so the %CLIENTNAME% placeholder is
                // removed and not left in the text.
                val clientName = when (message.containsKey("clientName")) {
                    true -> {
                        message["clientName"]!!
                    }
                    false -> {
                        ""
                    }
                }

                // Showing a dialog touches views, so it is moved onto the main thread.
                requireActivity().runOnUiThread {
                    showAuthRequestDialog(clientName)
                }
            } else if (target == Constants.PushTypes.CANCELED.value) { // Cancel

                // Every notification the app has posted is cleared, not only the one for this
                // request.
                with(NotificationManagerCompat.from(requireContext())) {
                    cancelAll()
                }

                mAlertDialog.dismiss()
            }
        }
    }

    /**
     * Fills and shows the shared dialog, vibrates, and then rebinds both buttons.
     * setOnClickListener replaces the previous listeners, so only the latest call's handlers are
     * active.
     */
    @SuppressLint("SetTextI18n")
    private fun showAuthRequestDialog(clientName: String) {
        // The message template's %CLIENTNAME% is swapped for clientName by plain string
        // replacement; for example a client named Bank gives the text with Bank in that spot.
        this.dialogBinding?.textAuthNotification?.text =
            requireContext().getString(R.string.message_auth_request_receive)
                .replace("%CLIENTNAME%", clientName)

        // Stamps the dialog with the time it was shown, not the time the push was sent.
        this.dialogBinding?.textAuthTime?.text = formatCurrentDateTime(requireContext())

        mAlertDialog.show()

        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The first entry is a delay and the rest alternate on and off: wait 200 ms, buzz 500 ms,
        // pause 200 ms, buzz 500 ms, for 1400 ms in total. A repeat index of -1 plays the pattern
        // once.
        val pattern = longArrayOf(200, 500, 200, 500)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            vibrator.vibrate(pattern, -1)
        }

        // In the OTP path the dialog is not dismissed here. It stays open until onDestroyView
        // dismisses it or another close path runs.
        this.dialogBinding?.btnAuth?.setOnClickListener {
            if (otpAuth) {
                findNavController().navigate(
                    RegisteredMainFragmentDirections.actionMainToRequestAuth(
                        "1daec78593a643e6b53ce9803ded5916", true
                    )
                )
            } else {
                mAlertDialog.dismiss()
                // The dialog is dismissed before approving. Without a clientKey from a push or
                // ViewAuthRequest there is nothing to approve.
                clientKey?.let { viewModel.approveAuth(it) }
            }
        }

        this.dialogBinding?.btnCancel?.setOnClickListener {
            mAlertDialog.dismiss()
            // The cancel goes out with or without a clientKey.
            viewModel.rejectAuth(clientKey.orEmpty())
        }
    }
}
