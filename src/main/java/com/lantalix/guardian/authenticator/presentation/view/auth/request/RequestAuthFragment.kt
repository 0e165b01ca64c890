/*
 * Shows the progress of an authentication request and moves the user on when it ends. onCreateView
 * inflates the data-bound layout, and onViewCreated binds the injected view model, starts it with
 * the navigation arguments and observes its actions. Each emitted AuthAction goes to
 * handleAuthAction. That method either writes progress text into the view model's message and
 * description values or navigates. Cancel and error go to the result screen, forced MFA goes to
 * biometric authentication, and completion goes to a redirect target, back, or to splash.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthRequestBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.AuthAction
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import org.koin.android.ext.android.inject
import timber.log.Timber

class RequestAuthFragment : Fragment() {
    /**
     * Resolved lazily from Koin on first access, which happens in onViewCreated.
     */
    private val viewModel: RequestAuthViewModel by inject()

    /**
     * Parsed from the fragment's arguments bundle through RequestAuthFragmentArgs.fromBundle on
     * first access, so a bundle without loginType throws at that point.
     */
    private val args: RequestAuthFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it; any earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAuthRequestBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_request, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // be observed, so message and description changes would not show.
        binding.lifecycleOwner = viewLifecycleOwner

        Timber.d("loginType onViewCreated %s", args.loginType)
        // onStart runs before the observer below is attached; LiveData hands its current value to
        // a new observer, so an action set during onStart still reaches handleAuthAction.
        viewModel.onStart(
            loginType = args.loginType,
            clientKey = args.clientKey,
            qrId = args.qrId,
            isForeground = args.isForeground,
            isRedirectAction = args.isRedirectAction,
            redirectAction = args.redirectAction,
            forceMfa = args.forceMfa,
            viewType = args.viewType,
            fragmentActivity = requireActivity(),
        )
        // Tied to viewLifecycleOwner so observation stops when the view is destroyed and no action
        // is handled without a view.
        viewModel.actions.observe(viewLifecycleOwner) { action -> handleAuthAction(this, action) }
    }

    companion object {
        /**
         * Static for Java callers; as a companion member it can still read the fragment's private
         * viewModel.
         */
        @JvmStatic
        internal fun handleAuthAction(fragment: RequestAuthFragment, action: AuthAction) {
            when (action) {
                is AuthAction.Process -> {
                    Timber.d("RequestAuthFragment : %s", action.status)

                    // The status string is compared with enum constant names, so a status matching
                    // none of the five branches leaves the screen unchanged.
                    when {
                        action.status == Constants.AuthProcessTypes.StartAuth.name -> {
                            fragment.viewModel.message.value = fragment.requireContext()
                                .getString(R.string.auth_start)
                            fragment.viewModel.description.value = fragment.requireContext()
                                .getString(R.string.auth_start)
                        }

                        // From here on the message stays the generic in-progress text while the
                        // description names the current verification step.
                        action.status == Constants.AuthProcessTypes.CreateChannel.name -> {
                            fragment.viewModel.message.value = fragment.requireContext()
                                .getString(R.string.auth_process)
                            fragment.viewModel.description.value = fragment.requireContext()
                                .getString(R.string.auth_verify_server)
                        }
                        action.status == Constants.AuthProcessTypes.SelectNodes.name -> {
                            fragment.viewModel.message.value = fragment.requireContext()
                                .getString(R.string.auth_process)
                            fragment.viewModel.description.value = fragment.requireContext()
                                .getString(R.string.auth_verify_node)
                        }
                        action.status == Constants.AuthProcessTypes.CompleteVerificationOfNodes.name -> {
                            fragment.viewModel.message.value = fragment.requireContext()
                                .getString(R.string.auth_complete)

                            fragment.viewModel.description.value = fragment.requireContext()
                                .getString(R.string.auth_complete)
                        }
                        // A cancel status is handled the same way as AuthAction.Cancel below: a
                        // failed AuthArgument with the cancel text goes to the result screen.
                        action.status == Constants.AuthProcessTypes.AuthCanceled.name -> {
                            val authResultArgument = AuthArgument().apply {
                                loginResult = false
                                errorMessage = fragment.requireContext().getString(R.string.auth_cancel)
                            }

                            fragment.findNavController().navigateSafely(RequestAuthFragmentDirections.actionRequestAuthToAuthResult(
                                    authResultArgument,
                                ),
                            )
                        }
                    }
                }

                is AuthAction.Complete -> {
                    val args = action.args
                    // forceMfa takes priority over the redirect and foreground flags, and the
                    // whole args object is passed on to biometric authentication.
                    if (args.forceMfa) {
                        fragment.findNavController().navigateSafely(RequestAuthFragmentDirections.actionRequestAuthToBiometricAuth(
                                args,
                            ),
                        )
                    } else {
                        val isRedirectAction = args.isRedirectAction
                        if (isRedirectAction) {
                            // Each listed redirect type maps to one fixed destination; any other
                            // value does nothing and this screen stays shown.
                            when (args.redirectAction) {
                                Constants.RedirectActionTypes.AuthHistory -> {
                                    fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_request_auth_to_auth_history),
                                    )
                                }

                                Constants.RedirectActionTypes.MyInfo -> {
                                    fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_request_auth_to_my_info),
                                    )
                                }

                                Constants.RedirectActionTypes.AuthOtpCode -> {
                                    fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_request_auth_to_view_otp_code)
                                    )
                                }

                                Constants.RedirectActionTypes.Site -> {
                                    fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_request_auth_to_site),
                                    )
                                }

                                Constants.RedirectActionTypes.AuthType -> {
                                    fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_request_auth_to_auth_type),
                                    )
                                }

                                Constants.RedirectActionTypes.Notification -> {
                                    fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_requestAuthFragment_to_notification_fragment)
                                    )
                                }

                                else -> {}
                            }
                        } else {
                            Timber.d(
                                "RequestAuthFragment result isForeground %s",
                                args.isForeground,
                            )
                            // In the foreground the screen is popped to return to whatever opened
                            // it; otherwise the app navigates to the splash destination.
                            if (args.isForeground) {
                                fragment.findNavController().popBackStack()
                            } else {
                                fragment.findNavController().navigateSafely(ActionOnlyNavDirections(R.id.action_request_auth_to_splash)
                                )
                            }
                        }
                    }
                }

                is AuthAction.Error -> {
                    val authResultArgument = AuthArgument().apply {
                        loginResult = false
                        errorCode = action.errorCode
                        // Code 10005 replaces the action's message with the generic unknown-error
                        // string, while every other code keeps action.errorMsg.
                        errorMessage = if (errorCode == 10005) {
                            fragment.requireContext().getString(R.string.message_error_unknown)
                        } else {
                            action.errorMsg
                        }
                    }

                    // Unlike both cancel paths, which leave errorCode unset, this argument carries
                    // the error code along with the message.
                    fragment.findNavController().navigateSafely(RequestAuthFragmentDirections.actionRequestAuthToAuthResult(
                            authResultArgument
                        )
                    )
                }

                is AuthAction.Cancel -> {
                    val authResultArgument = AuthArgument().apply {
                        loginResult = false
                        errorMessage = fragment.requireContext().getString(R.string.auth_cancel)
                    }

                    fragment.findNavController().navigateSafely(RequestAuthFragmentDirections.actionRequestAuthToAuthResult(
                            authResultArgument
                        )
                    )
                }

                else -> {}
            }
        }
    }
}
