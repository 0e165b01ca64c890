/*
 * Shows the screen for registering another user. It inflates a data-bound layout and hands the
 * navigation argument to an injected view model. It then reacts to actions the view model emits:
 * blocking touch, moving on to biometric choice, showing an error snackbar, or going back. The
 * view model is wired before the observer is attached, and focus listeners that swap hints are
 * installed last.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterOtherBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.setScreenTouchDisabled
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

class RegisterOtherFragment : Fragment() {
    /**
     * Assigned in onCreateView. HintFocusListener reads it through a cast, so it must be set
     * before any focus event, or an UninitializedPropertyAccessException follows.
     */
    lateinit var binding: FragmentRegisterOtherBinding
    private val viewModel by inject<RegisterOtherViewModel>()

    private val navArgs by navArgs<RegisterOtherFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_register_other, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val arg = navArgs.registerUser

        // The argument is stored on the view model before actions are observed, so any action the
        // view model handles later can read it.
        viewModel.mArgument = arg

        // Only the two OTP type codes below set a label and a value. Any other otpType leaves
        // errorMessage and statusMessage as they were.
        when (arg.otpType) {

            // 휴대폰 인증
            Constants.OtpType.CMMDUP001.toString() -> {
                viewModel.errorMessage.value = viewModel.resourcesProvider.getStringResource(R.string.phone_number)
                viewModel.statusMessage.value = arg.phoneNumber
            }
            // 이메일 인증
            Constants.OtpType.CMMDUP002.toString() -> {
                viewModel.errorMessage.value = viewModel.resourcesProvider.getStringResource(R.string.email)
                viewModel.statusMessage.value = arg.email
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even if the
        // fragment itself stays alive.
        viewModel.actions.observe(viewLifecycleOwner, ::onViewModelAction)

        // With defaultIndex 0, the listeners get types 0 and 1. Those map to thirdInput and
        // secondInput in HintFocusListener, so changing defaultIndex moves the hints to other
        // branches.
        binding.thirdInput.onFocusChangeListener = HintFocusListener(this, defaultIndex)
        binding.secondInput.onFocusChangeListener = HintFocusListener(this, defaultIndex + 1)
    }

    /**
     * Each action arrives wrapped in a ConsumableValue and is handled inside consume.
     */
    internal fun onViewModelAction(consumableValue: ConsumableValue<RegisterOtherViewModel.RegisterOtherAction>) =
        consumableValue.consume { action ->
            when (action) {
                is RegisterOtherViewModel.RegisterOtherAction.IsLoading -> {
                    // The loading flag is passed straight through, so true disables touch on the
                    // whole activity and false enables it again.
                    setScreenTouchDisabled(requireActivity(), action.loading)
                }
                is RegisterOtherViewModel.RegisterOtherAction.OnComplete -> {
                    // The action's args become the registerUser argument of the biometric choice
                    // destination.
                    findNavController().navigate(
                        RegisterOtherFragmentDirections.actionRegisterOtherToRegisterBiometricChoice(action.args)
                    )
                }
                is RegisterOtherViewModel.RegisterOtherAction.OnError -> {
                    // Every OnError shows the same generic failure message, whatever the error
                    // was.
                    showSnackBar(
                        requireContext(),
                        binding.layoutMain,
                        Constants.SnackBarTypes.Failed,
                        requireContext().getString(R.string.message_unknown_error)
                    )
                }
                is RegisterOtherViewModel.RegisterOtherAction.BackPress -> findNavController().navigateUp()
            }
        }

    companion object {
        /**
         * Base value for the hint listener types assigned in onViewCreated.
         */
        private const val defaultIndex = 0
    }
}
