/*
 * Hosts the screen shown when the device's biometric set changed, and binds it to a Koin-injected
 * BiometricChangeDetectViewModel. onCreateView inflates the data-binding layout and has to run
 * before onViewCreated, which attaches the view model and observes its actionLiveData through a
 * ScreenActionObserver. The companion's onActionConsumed turns each BiometricChangeAction into a
 * screen effect. Terminate ends the activity's task, OtpSent navigates to OTP verification with
 * the argument, and Failed shows an error snackbar.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentBiometricChangeDetectBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

/**
 * Shown from the main screen when a new biometric was enrolled on the device. Cancel ends the app;
 * sending the OTP leads to BiometricOtpVerifyFragment.
 */
class BiometricChangeDetectFragment : Fragment() {

    private val viewModel: BiometricChangeDetectViewModel by inject()
    lateinit var binding: FragmentBiometricChangeDetectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_biometric_change_detect, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        // Uses the view's lifecycle, so binding expressions stop updating and the observer below
        // is removed when the view is destroyed while the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.actionLiveData.observe(viewLifecycleOwner, ScreenActionObserver(this, 8))
    }

    companion object {
        fun onActionConsumed(
            fragment: BiometricChangeDetectFragment,
            action: ConsumableValue<BiometricChangeDetectViewModel.BiometricChangeAction>
        ) {
            // The key "biometricOtp" must match the argument name that the navigation graph
            // declares for the OTP verify destination. finishAndRemoveTask ends the activity and
            // also drops its task from the recents list.
            action.consume { value ->
                when (value) {
                    is BiometricChangeDetectViewModel.BiometricChangeAction.Terminate ->
                        fragment.requireActivity().finishAndRemoveTask()
                    is BiometricChangeDetectViewModel.BiometricChangeAction.OtpSent ->
                        fragment.findNavController().navigate(
                            R.id.action_biometric_change_detect_to_biometric_otp_verify,
                            bundleOf("biometricOtp" to value.argument)
                        )
                    is BiometricChangeDetectViewModel.BiometricChangeAction.Failed -> showSnackBar(
                        fragment.requireContext(),
                        fragment.binding.rootLayout,
                        Constants.SnackBarTypes.Failed,
                        fragment.getString(R.string.message_unknown_error)
                    )
                }
            }
        }
    }
}
