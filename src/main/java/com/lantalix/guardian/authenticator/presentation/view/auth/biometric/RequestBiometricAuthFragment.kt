/*
 * Runs a device authentication prompt and then routes the user onward based on the result.
 * onViewCreated hands the AuthArgument from the navigation arguments to the view model, reads the
 * stored user's auth type and starts a biometric or device-credential prompt. The prompt reports
 * back through an SDK callback: on success it saves the has-biometric-auth flag and then notifies
 * the view model, and on failure it passes the SDK error code and message on. The view model
 * publishes a BiometricAction on actionLiveData, and handleAction turns that action into
 * navigation using the args it carries.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthBiometricBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthBiometricUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthDeviceCredentialUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveHasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.presentation.action.BiometricAction
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import org.koin.android.ext.android.inject
import timber.log.Timber

class RequestBiometricAuthFragment : Fragment() {

    /**
     * Koin resolves these lazily, on first access in onViewCreated, not when the fragment is
     * constructed.
     */
    private val viewModel: RequestBiometricAuthViewModel by inject()
    private val navArgs: RequestBiometricAuthFragmentArgs by navArgs()
    private val getUserUseCase: GetUserUseCase by inject()
    private val authBiometricUseCase: AuthBiometricUseCase by inject()
    private val authDeviceCredentialUseCase: AuthDeviceCredentialUseCase by inject()
    private val saveHasBiometricAuthUseCase: SaveHasBiometricAuthUseCase by inject()
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentAuthBiometricBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_biometric, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Binding to the view lifecycle lets LiveData expressions in the layout update and stop
        // along with the view, not the fragment instance.
        binding.lifecycleOwner = viewLifecycleOwner

        val authArgument = navArgs.authArgument
        // Set before any prompt starts, so the argument is already on the view model when a
        // callback reports a result.
        viewModel.mArgument = authArgument

        // 사용자 인증 타입에 따른 분기 처리
        val user = getUserUseCase.getUser()
        // BIOMETRIC and DEVICE_CREDENTIAL each choose their own prompt; any other auth type falls
        // through to the biometric prompt.
        when (user.authType) {
            Constants.AuthTypes.BIOMETRIC.value -> {
                authBiometricUseCase.authenticate(requireActivity(), object : SdkResponseCallback<AuthBiometricResponse> {
                    override fun onSuccess(data: AuthBiometricResponse?) {
                        // Saves the flag before completing, so it is already stored when the view
                        // model emits the action that navigates away.
                        saveHasBiometricAuthUseCase.saveHasBiometricAuth()
                        viewModel.authBiometricComplete()
                    }

                    override fun onFailed(error: ErrorResult?) {
                        viewModel.authFailed(error?.errorCode!!, error?.errorMessage!!)
                    }
                })
            }
            Constants.AuthTypes.DEVICE_CREDENTIAL.value -> {
                // The device-credential prompt reports through the same AuthBiometricResponse
                // callback type, so both success paths run identical steps.
                authDeviceCredentialUseCase.authDeviceCredential(requireActivity(), object : SdkResponseCallback<AuthBiometricResponse> {
                    override fun onSuccess(data: AuthBiometricResponse?) {
                        saveHasBiometricAuthUseCase.saveHasBiometricAuth()
                        viewModel.authBiometricComplete()
                    }

                    override fun onFailed(error: ErrorResult?) {
                        viewModel.authFailed(error?.errorCode!!, error?.errorMessage!!)
                    }
                })
            }
            else -> {
                // Unrecognised auth types get the same biometric prompt and the same success and
                // failure handling as the BIOMETRIC branch.
                authBiometricUseCase.authenticate(requireActivity(), object : SdkResponseCallback<AuthBiometricResponse> {
                    override fun onSuccess(data: AuthBiometricResponse?) {
                        saveHasBiometricAuthUseCase.saveHasBiometricAuth()
                        viewModel.authBiometricComplete()
                    }

                    override fun onFailed(error: ErrorResult?) {
                        viewModel.authFailed(error?.errorCode!!, error?.errorMessage!!)
                    }
                })
            }
        }

        // 인증 결과 액션 처리
        viewModel.actionLiveData.observe(viewLifecycleOwner) { handleAction(it) }
    }

    /**
     * Maps each action to one navigation step: Complete is routed by login type and redirect
     * settings, and Failed always goes to the result screen.
     */
    internal fun handleAction(action: BiometricAction) {
        when (action) {
            is BiometricAction.Complete -> {
                when (action.args.loginType) {
                    // For APP and OTP logins, navigation happens only when isRedirectAction is
                    // true; otherwise this branch leaves the current screen in place.
                    Constants.LoginTypes.APP, Constants.LoginTypes.OTP -> {
                        if (action.args.isRedirectAction) {
                            // Any redirect value not listed here, including a missing one, leads
                            // to the My Info screen.
                            val navDirections = when (action.args.redirectAction) {
                                Constants.RedirectActionTypes.Notification -> RequestBiometricAuthFragmentDirections.actionRequestBiometricToNotification()
                                Constants.RedirectActionTypes.AuthOtpCode -> RequestBiometricAuthFragmentDirections.actionRequestBiometricToViewOtp()
                                Constants.RedirectActionTypes.AuthHistory -> RequestBiometricAuthFragmentDirections.actionRequestBiometricToAuthHistory()
                                Constants.RedirectActionTypes.AuthType -> RequestBiometricAuthFragmentDirections.actionRequestBiometricToAuthType()
                                Constants.RedirectActionTypes.Site -> RequestBiometricAuthFragmentDirections.actionRequestBiometricToSite()
                                else -> RequestBiometricAuthFragmentDirections.actionRequestBiometricToMyInfo()
                            }
                            findNavController().navigateSafely(navDirections)
                        }
                    }
                    // OTP_VIEW always opens the OTP view, whatever the redirect flags are.
                    Constants.LoginTypes.OTP_VIEW -> {
                        val navDirections = RequestBiometricAuthFragmentDirections.actionRequestBiometricToViewOtp()
                        findNavController().navigateSafely(navDirections)
                    }
                    else -> {
                        Timber.d("it.args.isForeground) => %s", action.args.isForeground)
                        // Any other login type goes back in the back stack when the app is in the
                        // foreground; otherwise it finishes the activity and removes its task from
                        // recents.
                        if (action.args.isForeground) {
                            findNavController().navigateUp()
                        } else {
                            requireActivity().finishAndRemoveTask()
                        }
                    }
                }
            }
            is BiometricAction.Failed -> {
                // Every failure goes to the result screen with a fresh AuthArgument carrying
                // loginResult = false and the SDK error; the incoming authArgument is not passed on.
                findNavController().navigateSafely(
                    RequestBiometricAuthFragmentDirections.actionRequestBiometricToAuthResult(
                        authArgument = AuthArgument().apply {
                            loginResult = false
                            errorCode = action.errorCode
                            errorMessage = action.errorMsg
                        }
                    )
                )
            }
        }
    }
}
